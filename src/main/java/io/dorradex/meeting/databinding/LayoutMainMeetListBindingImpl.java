/*
 * Binds a MainListBean to a meeting row of four TextViews. The title, owner and time views are
 * public fields of the base class; the state label is kept here as mboundView4. setM stores the
 * bean, listens to it in slot 0 and sets dirty bit 0x1, while invalidateAll sets bit 0x2, and each
 * requests a rebind. executeBindings then snapshots and clears the flags under the lock, reads
 * five getters in one pass, and applies four texts plus the label's text colour.
 */
package io.dorradex.meeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.dorradex.meeting.BR;
import io.dorradex.meeting.bean.MainListBean;

/**
 * Shows a meeting row: title, owner, time span (formatTime) and the state label
 * (formatState in formatStateColor).
 */
public class LayoutMainMeetListBindingImpl extends LayoutMainMeetListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView4;

    public LayoutMainMeetListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the ConstraintLayout root at 0, title at 1, owner at 2, time at 3 and the state
        // label at 4. No view is mapped by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutMainMeetListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes its TextViews in the order tvOwner, tvTime, tvTitle. That is
        // why slots 2, 3 and then 1 are passed instead of slot order.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.root.setTag(null);
        // Every bound view, including the three public ones, drops the tag that mapBindings used
        // to find it.
        this.tvOwner.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Raises the first rebind request, so the row is written once even before a bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2. executeBindings treats 0x1 and 0x2 alike,
                // so nothing set earlier is lost.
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
        // Any variable id other than BR.m is rejected with false.
        if (BR.m == variableId) {
            setM((MainListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable MainListBean M) {
        // Re-points the slot-0 listener to the new bean, so onChangeM below hears from M and no
        // longer from the old one.
        updateRegistration(0, M);
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding, such as an enclosing layout that reads m, that the
        // variable changed.
        notifyPropertyChanged(BR.m);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeM((MainListBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(MainListBean M, int fieldId) {
        // Only BR._all marks the bean dirty. A notification for a single property returns false
        // and triggers no rebind.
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
            // Flags are cleared while still under the lock, so a setM arriving during the view
            // updates below leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        io.dorradex.meeting.bean.MainListBean m = mM;
        java.lang.String mTitle = null;
        java.lang.String mOwner = null;
        java.lang.String mFormatTime = null;
        java.lang.String mFormatState = null;
        int mFormatStateColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null m leaves the texts empty and the colour 0.
                if (m != null) {
                    // read m.title
                    mTitle = m.getTitle();
                    // read m.owner
                    mOwner = m.getOwner();
                    // read m.formatTime
                    mFormatTime = m.getFormatTime();
                    // read m.formatState
                    mFormatState = m.getFormatState();
                    // read m.formatStateColor
                    mFormatStateColor = m.getFormatStateColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, mTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOwner, mOwner);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, mFormatTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mFormatState);
            // The colour is applied in the same pass as the text. A colour int of 0 is fully
            // transparent on Android.
            this.mboundView4.setTextColor(mFormatStateColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
