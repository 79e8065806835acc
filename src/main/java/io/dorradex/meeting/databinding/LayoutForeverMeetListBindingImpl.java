/*
 * Binds one MainListBean to a list row of two TextViews. setM (or setVariable with BR.m) stores
 * the bean, listens to it in local slot 0 and sets dirty bit 0x1, while invalidateAll sets bit
 * 0x2. Both paths request a rebind. executeBindings later takes and clears mDirtyFlags under the
 * lock, reads title and meetId from the bean and writes them into the TextViews. The monitor on
 * this guards mDirtyFlags, which the setter, the field-change callback and executeBindings all
 * share.
 */
package io.dorradex.meeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.dorradex.meeting.BR;
import io.dorradex.meeting.bean.MainListBean;

/**
 * Shows a permanent meeting's title in mboundView1 and its meeting id in mboundView2.
 */
public class LayoutForeverMeetListBindingImpl extends LayoutForeverMeetListBinding  {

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
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public LayoutForeverMeetListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 slots: 0 is the LinearLayout root, and 1 and 2 are the two
        // TextViews. Since sIncludes and sViewsWithIds are null, no view is found by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutForeverMeetListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // mapBindings located this view by its tag; clearing it leaves the plain tag null for
        // other code.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.root.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can later return it for that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidate replaces the flags instead of adding to them. Bit 0x2 alone is
                // enough because executeBindings tests both bits with one mask.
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
        // Only BR.m is handled; any other id returns false and leaves the binding unchanged.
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
        // Moves the change listener in slot 0 from the previous bean to M, or just drops it when M
        // is null. onFieldChange then reports changes from M as localFieldId 0.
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
                return onChangeM((MainListBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(MainListBean M, int fieldId) {
        // Only the whole-object notification counts. A change reported for a single property id
        // returns false and rebinds nothing.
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
        io.dorradex.meeting.bean.MainListBean m = mM;
        java.lang.String mTitle = null;
        java.lang.String mMeetId = null;

        // Mask 0x3 covers both bits, so a new bean and a full invalidate both reread it. With m
        // null, both strings stay null and both TextViews are given null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (m != null) {
                    // read m.title
                    mTitle = m.getTitle();
                    // read m.meetId
                    mMeetId = m.getMeetId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mMeetId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
