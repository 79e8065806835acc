/*
 * Binds a MemberModel to a row made of a check ImageView, a ShapeableImageView avatar and a name
 * TextView. setM stores the model, listens to it in slot 0 and sets dirty bit 0x1, while
 * invalidateAll sets 0x2, and each requests a rebind. executeBindings snapshots and clears the
 * flags under the lock, reads headUrl, suitableName, isSelf and checked in one pass, derives the
 * check drawable id from the two booleans, and pushes all three views.
 */
package io.dorradex.meeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.dorradex.meeting.BR;
import io.dorradex.meeting.R;
import io.dorradex.meeting.bean.MemberModel;

/**
 * Shows a member: check image (disabled for the user's own row, else checked or
 * unchecked), avatar (headUrl) and suitableName.
 */
public class LayoutMemberBindingImpl extends LayoutMemberBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // ll_check is found by R.id.ll_check, not by tag, and lands at index 4. The constructor
        // passes index 4 to the base as llCheck.
        sViewsWithIds = new android.util.SparseIntArray();
        // ll_check has an id but no expression; it follows the bound slots 0-3.
        sViewsWithIds.put(R.id.ll_check, 4);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final com.google.android.material.imageview.ShapeableImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public LayoutMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root LinearLayout at 0, the check image at 1, the avatar at 2, the name at
        // 3 and ll_check at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root doubles as item, so its lookup tag is cleared through that field below.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.item.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.imageview.ShapeableImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Raises the first rebind request, so the row gets a check image even before a model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Any other variable id is rejected with false.
        if (BR.m == variableId) {
            setM((MemberModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable MemberModel M) {
        // Re-points the slot-0 listener from the old model to M. A null M just removes it.
        updateRegistration(0, M);
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding, such as an enclosing layout reading m, that the
        // variable changed.
        notifyPropertyChanged(BR.m);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeM((MemberModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(MemberModel M, int fieldId) {
        // Only a whole-object change counts. A property-level notification such as a checked
        // update returns false and does not rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.dorradex.meeting.bean.MemberModel m = mM;
        java.lang.String mHeadUrl = null;
        java.lang.String mSuitableName = null;
        boolean mIsSelf = false;
        boolean mChecked = false;
        int mCheckImg = 0;

        // Mask 0x3 takes either bit. With a null model, isSelf and checked stay false, so the
        // check image falls to the unchecked drawable, and null goes to the avatar and the name.
        if ((dirtyFlags & 0x3L) != 0) {

                if (m != null) {
                    // read m.headUrl
                    mHeadUrl = m.getHeadUrl();
                    // read m.suitableName
                    mSuitableName = m.getSuitableName();
                    // read m.isSelf
                    mIsSelf = m.isSelf();
                    // read m.checked
                    mChecked = m.getChecked();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // read m.isSelf ? disabled : (m.checked ? checked : unchecked)
            mCheckImg = (mIsSelf) ? io.dorradex.meeting.R.drawable.armeet_check_disable : ((mChecked) ? io.dorradex.meeting.R.drawable.img_member_check : io.dorradex.meeting.R.drawable.armeet_mute_unchecked);
            // isSelf wins over checked: a model with both true still gets the disabled drawable.
            // The check image goes through MeetUserEntity.LoadImage with a drawable id, and the
            // avatar goes through MemberModel.LoadImage with the headUrl string.
            io.dorradex.meeting.view.model.MeetUserEntity.LoadImage.loadImage(this.mboundView1, mCheckImg);
            io.dorradex.meeting.bean.MemberModel.LoadImage.loadImage(this.mboundView2, mHeadUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mSuitableName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
