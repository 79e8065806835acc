/*
 * Keeps three parts of the remote user list panel in step with a MeetArgs model: the audio
 * mute-all label, the video mute-all label and the visibility of the llAvManager row. Changes
 * arrive through setM or onFieldChange, which set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits and recomputes only the outputs whose mask
 * they touch. Bit 0x1 means the whole model changed, 0x2 the audio mute state, 0x4 the video mute
 * state and 0x8 a full invalidation. Every method that touches mDirtyFlags does so under the
 * instance lock.
 */
package io.dorradex.meeting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import io.dorradex.meeting.BR;
import io.dorradex.meeting.MeetModel;
import io.dorradex.meeting.R;
import io.dorradex.meeting.model.MeetArgs;

public class ArmeetViewRoomRemoteUserListBindingImpl extends ArmeetViewRoomRemoteUserListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the ids of views with no bound attributes to slots 4 to 10 of the array that
        // mapBindings fills. Slots 0 to 3 hold the root and the three views with bound attributes,
        // which are found through their tags.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.main_title, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
        sViewsWithIds.put(R.id.rl_apply, 7);
        sViewsWithIds.put(R.id.tv_action, 8);
        sViewsWithIds.put(R.id.rv_user_list, 9);
        sViewsWithIds.put(R.id.btn_invite, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public ArmeetViewRoomRemoteUserListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates eleven slots, one per indexed view, and fills them by walking the hierarchy
        // under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ArmeetViewRoomRemoteUserListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, local field 0, that setM later uses for the model.
        super(bindingComponent, root, 1
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[7]
            , (RecyclerView) bindings[9]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[8]
            );
        // The tags on the bound views were needed only to find them during mapBindings, so they
        // are cleared once the views are in hand.
        this.btnMuteAudioAll.setTag(null);
        this.btnMuteVideoAll.setTag(null);
        this.llAvManager.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view. invalidateAll then marks everything dirty, so the
        // first executeBindings pass fills all three outputs even before a model is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 falls inside the masks 0x9, 0xb and 0xd.
                // One pass therefore recomputes the role, audio and video outputs, which covers
                // any bits already pending.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // m is the only variable this binding knows; for any other id nothing changes and false is
        // returned.
        if (BR.m == variableId) {
            setM((MeetArgs) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setM(@Nullable MeetArgs M) {
        // Moves the listener on local field 0 to M, so that property changes on M reach
        // onFieldChange.
        updateRegistration(0, M);
        this.mM = M;
        synchronized(this) {
            // Bit 0x1 falls inside all three masks, so swapping the model refreshes every output.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that m changed, then schedules executeBindings rather
        // than running it at once.
        notifyPropertyChanged(BR.m);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only registered observable; any other id is ignored and reports no
        // change.
        switch (localFieldId) {
        case 0 :
            return onChangeM((MeetArgs) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(MeetArgs M, int fieldId) {
        // BR._all signals that any property may have changed, so it sets the same bit as a new
        // model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // For example, a confAudMuteState event sets only 0x2. In executeBindings, 0x2 & 0xb is
        // non-zero while 0x2 & 0x9 and 0x2 & 0xd are zero, so only the audio label is rewritten.
        if (fieldId == BR.confAudMuteState) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.confVidMuteState) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other MeetArgs properties feed nothing in this layout, so they request no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. Changes that arrive during this pass set
            // fresh bits and lead to another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MeetModel.MeetRole formatRole = null;
        boolean roleCohost = false;
        boolean roleHost = false;
        boolean roleCohostOrHost = false;
        int avManagerVisibility = 0;
        int audioMuteState = 0;
        boolean audioMuted = false;
        String audioMuteText = null;
        int videoMuteState = 0;
        boolean videoMuted = false;
        String videoMuteText = null;

        // Read once into a local so the whole pass works from one model, even if setM replaces mM
        // meanwhile.
        MeetArgs m = mM;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0x9L) != 0) {
                    // With no model, formatRole stays null, so neither role test matches and the
                    // row ends up GONE.
                    if (m != null) {
                        // read m.formatRole
                        formatRole = m.getFormatRole();
                    }


                    // read m.formatRole == COHOST
                    roleCohost = (formatRole) == (MeetModel.MeetRole.COHOST);
                // The branch bits go only into the local copy. 0x100 marks the non-COHOST path,
                // and it gates the HOST comparison further down.
                if((dirtyFlags & 0x9L) != 0) {
                    if(roleCohost) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }

            if ((dirtyFlags & 0xbL) != 0) {

                    // A null model leaves audioMuteState at 0, which counts as not muted and
                    // selects the second label.
                    if (m != null) {
                        // read m.confAudMuteState
                        audioMuteState = m.getConfAudMuteState();
                    }


                    // read m.confAudMuteState == 1
                    audioMuted = (audioMuteState) == (1);
                if((dirtyFlags & 0xbL) != 0) {
                    if(audioMuted) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read m.confAudMuteState == 1 ? "解除全体静音" : "全体静音"
                audioMuteText = ((audioMuted) ? ("解除全体静音") : ("全体静音"));
            }
            // Same scheme for video, keyed on 0x4: only a state of exactly 1 selects the first
            // label, while 0, 2 or any other value selects the second.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (m != null) {
                        // read m.confVidMuteState
                        videoMuteState = m.getConfVidMuteState();
                    }


                    // read m.confVidMuteState == 1
                    videoMuted = (videoMuteState) == (1);
                if((dirtyFlags & 0xdL) != 0) {
                    if(videoMuted) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read m.confVidMuteState == 1 ? "解除全体禁画" : "全体禁画"
                videoMuteText = ((videoMuted) ? ("解除全体禁画") : ("全体禁画"));
            }
        }
        // m.formatRole == HOST is only read when the role is not COHOST
        if ((dirtyFlags & 0x100L) != 0) {
                // When 0x100 is clear, roleHost keeps false. That does no harm, because either
                // this pass skips the role block or roleCohost is true and decides the result.
                roleHost = (formatRole) == (MeetModel.MeetRole.HOST);
        }

        if ((dirtyFlags & 0x9L) != 0) {

                // read m.formatRole == COHOST || m.formatRole == HOST
                roleCohostOrHost = ((roleCohost) ? (true) : (roleHost));
            if((dirtyFlags & 0x9L) != 0) {
                if(roleCohostOrHost) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // For example, role HOST makes roleCohost false, sets 0x100 and makes roleHost true,
            // so the row is VISIBLE. Any other role, or none, gives GONE.
            avManagerVisibility = ((roleCohostOrHost) ? (View.VISIBLE) : (View.GONE));
        }
        // Each view is written only when its own mask was hit, so an audio-only change leaves the
        // video label and the row untouched.
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.btnMuteAudioAll, audioMuteText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.btnMuteVideoAll, videoMuteText);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.llAvManager.setVisibility(avManagerVisibility);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x8 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
