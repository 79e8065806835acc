/*
 * Renders an organisation member row, taking checkbox state, avatar and nickname from an
 * OrgMemberModel. setM and whole-object change notifications set dirty bit 0x1, and invalidateAll
 * sets 0x2. executeBindings clears the bits under the lock and, if any was set, writes all three
 * values. Because every pass sets the checkbox from isChecked, a rebind replaces whatever state
 * the user toggled unless the model was updated first.
 */
package io.dorradex.meeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.dorradex.meeting.BR;
import io.dorradex.meeting.view.dialog.OrgMemberModel;

/**
 * Shows a member of the organisation: checkbox checked by isChecked, avatar (faceUrl) and
 * nickName.
 */
public class LayoutChooseMemberBindingImpl extends LayoutChooseMemberBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All bound views carry binding tags, so no id table is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView3;

    public LayoutChooseMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views: the root row, the checkbox, the avatar and the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutChooseMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class keeps checkbox (slot 1), itemMember (slot 0, the root) and ivHead (slot
        // 2) as public fields; only the name text stays private here.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            );
        this.checkbox.setTag(null);
        this.itemMember.setTag(null);
        this.ivHead.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The first full pass leaves the checkbox unchecked and shows no name until a model
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind.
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
        // m is the sole variable of this layout; unknown ids report false.
        if (BR.m == variableId) {
            setM((OrgMemberModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable OrgMemberModel M) {
        // Observer slot 0 follows the current model; the old one stops triggering rebinds.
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
                return onChangeM((OrgMemberModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(OrgMemberModel M, int fieldId) {
        // Only a whole-object change notification counts; single-property notifications return
        // false.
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
            // Flags are cleared before any view is touched, so updates made during this pass
            // schedule another.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.dorradex.meeting.view.dialog.OrgMemberModel m = mM;
        java.lang.String mFaceUrl = null;
        java.lang.String mNickName = null;
        boolean mIsChecked = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model, faceUrl and nickName stay null and isChecked stays false.
                if (m != null) {
                    // read m.faceUrl
                    mFaceUrl = m.getFaceUrl();
                    // read m.nickName
                    mNickName = m.getNickName();
                    // read m.isChecked
                    mIsChecked = m.isChecked();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a model with isChecked true checks the box; setting the model to null
            // unchecks it.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, mIsChecked);
            // The avatar goes through the static adapter on MeetUserEntity.
            io.dorradex.meeting.view.model.MeetUserEntity.LoadImage.loadImage(this.ivHead, mFaceUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mNickName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
