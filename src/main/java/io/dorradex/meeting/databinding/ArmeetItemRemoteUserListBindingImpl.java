/*
 * Concrete binding that copies one MeetUserEntity onto a remote-user row: name, avatar, mic and
 * camera icons, recording and screen-share markers, host and cohost badges, state text, and media
 * button visibility. Pending work is kept as bits in mDirtyFlags: setM and whole-entity
 * notifications set 0x1, role and state notifications set 0x2 and 0x4, and invalidateAll sets 0x8.
 * executeBindings takes and clears these bits under the lock, then recomputes and applies only the
 * groups whose masks they hit. The entity is registered in local field slot 0, so its property
 * notifications come back through onFieldChange.
 */
package io.dorradex.meeting.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.dorradex.meeting.BR;
import io.dorradex.meeting.MeetModel;
import io.dorradex.meeting.R;
import io.dorradex.meeting.view.model.MeetUserEntity;

public class ArmeetItemRemoteUserListBindingImpl extends ArmeetItemRemoteUserListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only view_space is found by id, in binding slot 10, since no expression is bound to it. The
     * other ten slots come from views tagged in the layout.
     */
    private static final SparseIntArray sViewsWithIds;

    // dirty flags: 0x1 m, 0x2 m.role, 0x4 m.state, 0x8 full rebind
    private long mDirtyFlags = -1;

    /**
     * Unnamed text views from binding slots 3, 4 and 9: the first two are shown for the HOST and
     * COHOST roles, and the third shows the member's state text.
     */
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView9;

    public ArmeetItemRemoteUserListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the 11 views into an array indexed by binding slot, and the private
        // constructor reads that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_space, 10);
    }

    private ArmeetItemRemoteUserListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, which holds the bound entity. Slot 0
        // is the root layout, and the rest follow the slot numbers shown.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[10]
                );
        // The layout tags that mapBindings used to find these views are cleared once the views are
        // stored.
        this.imgAudio.setTag(null);
        this.imgHead.setTag(null);
        this.imgRecoding.setTag(null);
        this.imgScreen.setTag(null);
        this.imgVideo.setTag(null);
        this.llRoot.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvUserName.setTag(null);
        // Stores this binding on the root view, so later lookups of the binding for the same view
        // find this instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough here, because 0x8 falls inside every
                // group mask (0x9, 0xb, 0xd, 0xf) and so forces all groups to rebind.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // m is the only variable this layout declares; any other id returns false so the caller
        // knows it was not applied.
        if (BR.m == variableId) {
            setM((MeetUserEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable MeetUserEntity M) {
        // Moves the listener in slot 0 from the previous entity to the new one before the field
        // changes, so notifications from the old entity stop marking this row dirty.
        updateRegistration(0, M);
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.m);
        // Schedules executeBindings rather than running it now, so several changes before the next
        // frame produce a single pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed slot, so every other slot returns false and requests
                // no rebind.
                return onChangeM((MeetUserEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(MeetUserEntity M, int fieldId) {
        // Only BR._all, role and state are handled. Any other property notification returns false,
        // so fields such as the mic, camera or name refresh only when the whole entity is reported
        // changed or setM or invalidateAll runs.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.role) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.state) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under one lock, so a change that arrives while the
            // views are being updated sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MeetUserEntity m = mM;
        String stateText = null;
        String userAvatar = null;
        CharSequence formatName = null;
        Drawable videoDrawable = null;
        Drawable audioDrawable = null;
        int screenVisibility = 0;
        int recodingVisibility = 0;
        boolean meeting = false;
        int stateVisibility = 0;
        int hostVisibility = 0;
        int cohostVisibility = 0;
        boolean onStage = false;
        int mediaVisibility = 0;

        // 0x9 means entity or full rebind, 0xd adds state, and 0xb adds role. Each block below
        // recomputes only the values for the group that is dirty.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                boolean videoAvailable = false;
                boolean screening = false;
                boolean audioAvailable = false;
                boolean recoding = false;
                if (m != null) {
                    videoAvailable = m.isVideoAvailable();
                    stateText = m.getStateText();
                    userAvatar = m.getUserAvatar();
                    screening = m.isScreening();
                    formatName = m.getFormatName();
                    audioAvailable = m.isAudioAvailable();
                    recoding = m.isRecoding();
                }
                // These higher bits are set only on the local copy and record which branch was
                // taken; of them, only 0x8000 is read again below.
                dirtyFlags |= videoAvailable ? 0x800L : 0x400L;
                dirtyFlags |= screening ? 0x200L : 0x100L;
                dirtyFlags |= audioAvailable ? 0x2000L : 0x1000L;
                dirtyFlags |= recoding ? 0x80L : 0x40L;
                // For example, isVideoAvailable true selects armeet_ic_camera_on; a null entity
                // leaves every flag false, which gives the off icons and hides both markers.
                videoDrawable = ((videoAvailable) ? (AppCompatResources.getDrawable(imgVideo.getContext(), R.drawable.armeet_ic_camera_on)) : (AppCompatResources.getDrawable(imgVideo.getContext(), R.drawable.armeet_ic_camera_off)));
                screenVisibility = ((screening) ? (View.VISIBLE) : (View.GONE));
                audioDrawable = ((audioAvailable) ? (AppCompatResources.getDrawable(imgAudio.getContext(), R.drawable.armeet_ic_mic_on)) : (AppCompatResources.getDrawable(imgAudio.getContext(), R.drawable.armeet_ic_mic_off)));
                recodingVisibility = ((recoding) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xdL) != 0) {
                MeetUserEntity.MemberState state = null;
                if (m != null) {
                    state = m.getState();
                }
                // A null entity or null state counts as not in the meeting, so the state text is
                // shown.
                boolean notMeeting = state != MeetUserEntity.MemberState.MEETING;
                meeting = state == MeetUserEntity.MemberState.MEETING;
                dirtyFlags |= notMeeting ? 0x80000L : 0x40000L;
                // 0x8000 marks that m.onStage has to be read below
                dirtyFlags |= meeting ? 0x8000L : 0x4000L;
                stateVisibility = ((notMeeting) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xbL) != 0) {
                // A null entity gives a null role, so both badges are hidden; COHOST shows only
                // the second badge, and HOST shows only the first.
                MeetModel.MeetRole role = null;
                if (m != null) {
                    role = m.getRole();
                }
                boolean host = role == MeetModel.MeetRole.HOST;
                boolean cohost = role == MeetModel.MeetRole.COHOST;
                dirtyFlags |= host ? 0x20000L : 0x10000L;
                dirtyFlags |= cohost ? 0x200000L : 0x100000L;
                hostVisibility = ((host) ? (View.VISIBLE) : (View.GONE));
                cohostVisibility = ((cohost) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // isOnStage is read only when the state is MEETING; otherwise onStage keeps its false
        // default.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (m != null) {
                onStage = m.isOnStage();
            }
        }
        // For example, with state MEETING and isOnStage true, the media buttons become VISIBLE;
        // with any other state they are GONE whatever isOnStage returns.
        if ((dirtyFlags & 0xdL) != 0) {
            // media buttons are only shown for members on stage in the meeting
            if (!meeting) {
                onStage = false;
            }
            dirtyFlags |= onStage ? 0x20L : 0x10L;
            mediaVisibility = ((onStage) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Audio and video buttons share one visibility, and the state text view hides while
            // the member is in the meeting.
            this.imgAudio.setVisibility(mediaVisibility);
            this.imgVideo.setVisibility(mediaVisibility);
            this.mboundView9.setVisibility(stateVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imgAudio, audioDrawable);
            // The avatar URL or path is handed to the entity's static loader, which fills imgHead.
            MeetUserEntity.LoadImage.loadImage(this.imgHead, userAvatar);
            this.imgRecoding.setVisibility(recodingVisibility);
            this.imgScreen.setVisibility(screenVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.imgVideo, videoDrawable);
            TextViewBindingAdapter.setText(this.mboundView9, stateText);
            TextViewBindingAdapter.setText(this.tvUserName, formatName);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The badges refresh only when the role, the entity, or everything is dirty.
            this.mboundView3.setVisibility(hostVisibility);
            this.mboundView4.setVisibility(cohostVisibility);
        }
    }
}
