/*
 * Binds a MeetUserEntity to a screen-share list item: the user's name goes into tvUserName, and a
 * role badge appears in imgMaster for the host or cohost roles. setM and the entity's
 * property-change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes those bits, clears them under the object lock and writes only the affected values to
 * the views. Bit 0x1 means the whole entity changed, 0x2 its role, 0x4 its userName and 0x8 a full
 * invalidation.
 */
package io.dorradex.meeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import io.dorradex.meeting.BR;
import io.dorradex.meeting.R;

public class ArmeetItemScreenshareBindingImpl extends ArmeetItemScreenshareBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 and 4 of the five-entry bindings array are filled by looking up these view ids.
        // Slots 0 to 2 come from the views' binding tags, which the constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 3);
        sViewsWithIds.put(R.id.user_info_group, 4);
    }

    public ArmeetItemScreenshareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ArmeetItemScreenshareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the entity registered in setM.
        // Array index 0 is the root RelativeLayout, 1 the badge image and 2 the name text.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.imgMaster.setTag(null);
        this.rlContent.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        // The field starts with every bit set, and invalidateAll narrows it to 0x8 before the
        // first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks used by executeBindings (0xb for the role, 0xd for
                // the name), so a full invalidation refreshes every bound view.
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
        // Only BR.m is accepted. Any other variable id leaves the binding untouched and returns
        // false.
        if (BR.m == variableId) {
            setM((io.dorradex.meeting.view.model.MeetUserEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable io.dorradex.meeting.view.model.MeetUserEntity M) {
        // Moves the change listener in slot 0 from the old entity to the new one before the new
        // entity is stored, so its role and userName notifications reach onFieldChange. A null
        // entity just drops the listener.
        updateRegistration(0, M);
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.m);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeM((io.dorradex.meeting.view.model.MeetUserEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(io.dorradex.meeting.view.model.MeetUserEntity M, int fieldId) {
        // Maps the entity's notifications to dirty bits: BR._all to 0x1, role to 0x2 and userName
        // to 0x4. Any other property returns false and schedules no rebind.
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
        else if (fieldId == BR.userName) {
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
        // The flags are copied and zeroed in one locked step. A change that arrives during this
        // pass therefore sets fresh bits and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mUserName = null;
        boolean mRoleHost = false;
        android.graphics.drawable.Drawable imgMasterAndroidDrawableHostImgHostImgCohost = null;
        boolean mRoleHostOrCohost = false;
        boolean mRoleCohost = false;
        io.dorradex.meeting.view.model.MeetUserEntity m = mM;
        io.dorradex.meeting.MeetModel.MeetRole mRole = null;
        int imgMasterVisibility = 0;

        // 0xf covers every incoming bit. Bits from 0x10 upward are set only inside this method, to
        // record which branch of a condition was taken.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x1|0x4|0x8, so the name is reread when the entity, its userName or everything
            // changed. A null entity leaves the name null.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (m != null) {
                        // read m.userName
                        mUserName = m.getUserName();
                    }
            }
            // 0xb = 0x1|0x2|0x8, so the role and everything derived from it are recomputed when
            // the entity, its role or everything changed. A null entity gives a null role, which
            // does not equal HOST.
            if ((dirtyFlags & 0xbL) != 0) {


                if (m != null) {
                    // read m.role
                    mRole = m.getRole();
                }

                    // read role == MeetModel.MeetRole.HOST
                    mRoleHost = (mRole) == (io.dorradex.meeting.MeetModel.MeetRole.HOST);
                if((dirtyFlags & 0xbL) != 0) {
                    // 0x80 and 0x200 record the host branch, and 0x40 and 0x100 the non-host
                    // branch. Only 0x40 is tested later, to decide whether the cohost comparison
                    // is needed.
                    if(mRoleHost) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read RoleHost ? @drawable/img_host : @drawable/img_cohost
                    imgMasterAndroidDrawableHostImgHostImgCohost = mRoleHost ? AppCompatResources.getDrawable(imgMaster.getContext(), R.drawable.img_host) : AppCompatResources.getDrawable(imgMaster.getContext(), R.drawable.img_cohost);
            }
        }

        // The cohost comparison runs only for a non-host role. For a host, mRoleCohost stays
        // false, but mRoleHost alone already makes the badge visible.
        if ((dirtyFlags & 0x40L) != 0) {



                    // read m.role == MeetModel.MeetRole.COHOST
                    mRoleCohost = (mRole) == (io.dorradex.meeting.MeetModel.MeetRole.COHOST);
        }
        // Example: role COHOST gives mRoleHost false, sets 0x40 and makes mRoleCohost true, so the
        // badge shows img_cohost and is VISIBLE. Any other role, or a null entity, also picks
        // img_cohost but leaves the badge GONE.
        if ((dirtyFlags & 0xbL) != 0) {


                // read m.role == HOST || m.role == COHOST
                mRoleHostOrCohost = mRoleHost || mRoleCohost;
            if((dirtyFlags & 0xbL) != 0) {
                if(mRoleHostOrCohost) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read role ? VISIBLE : GONE
                imgMasterVisibility = mRoleHostOrCohost ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

            // The drawable and the visibility are written together because both derive from the
            // role under the same mask.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgMaster, imgMasterAndroidDrawableHostImgHostImgCohost);
            this.imgMaster.setVisibility(imgMasterVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, mUserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
