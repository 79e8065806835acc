/*
 * Writes a ChooseDptModel onto the breadcrumb radio button: the name of the nested dptModel
 * becomes the label and isChecked the checked state. setM and whole-object notifications on the
 * model set dirty bit 0x1, and invalidateAll sets 0x2. executeBindings consumes the bits under the
 * lock and rewrites both properties. Changes inside the nested dptModel are not observed, so a new
 * label appears only after setM, a notification on the outer model, or invalidateAll.
 */
package io.dorradex.meeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.dorradex.meeting.BR;
import io.dorradex.meeting.view.dialog.ChooseDptModel;

/**
 * Shows a breadcrumb department: rb's text is dptModel.dptName, checked by isChecked.
 */
public class LayoutChooseOrgBindingImpl extends LayoutChooseOrgBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No includes and no id-only views; both views carry binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutChooseOrgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root layout, 1 the radio button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutChooseOrgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rb.setTag(null);
        setRootTag(root);
        // The initial full pass leaves rb unchecked and without text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation, bit 0x2.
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
        // Only m can be set; other ids return false.
        if (BR.m == variableId) {
            setM((ChooseDptModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable ChooseDptModel M) {
        // Only the outer model is registered; dptModel gets no listener.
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
                return onChangeM((ChooseDptModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(ChooseDptModel M, int fieldId) {
        // Ignores single-property notifications; only BR._all marks the binding dirty.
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
            // Read and clear under the lock, so later changes queue a new pass.
            mDirtyFlags = 0;
        }
        io.dorradex.meeting.view.dialog.ChooseDptModel m = mM;
        io.dorradex.meeting.bean.OrgBean.ChildrenBean mDptModel = null;
        java.lang.String mDptModelDptName = null;
        boolean mIsChecked = false;

        if ((dirtyFlags & 0x3L) != 0) {

                if (m != null) {
                    // read m.dptModel
                    mDptModel = m.getDptModel();
                    // read m.isChecked
                    mIsChecked = m.isChecked();
                }
                // The second null check covers a model without a department: the label stays null.
                if (mDptModel != null) {
                    // read m.dptModel.dptName
                    mDptModelDptName = mDptModel.getDptName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The checked state is written before the text; both go to rb.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rb, mIsChecked);
            // Example: m null, or m with no dptModel, clears the label; a dptModel named Sales
            // shows Sales.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rb, mDptModelDptName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
