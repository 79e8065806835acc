/*
 * Concrete binding for the recording row. Its constructor maps two views, the root by tag at index
 * 0 and the cover by id at index 1, and passes them to the base fields. setM and a whole-object
 * change on the item set bit 0x1, while invalidateAll sets 0x2. Each request leads to an
 * executeBindings pass that only takes and clears the bits.
 */
package io.dorradex.meeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.dorradex.meeting.BR;
import io.dorradex.meeting.R;
import io.dorradex.meeting.bean.MainListResult;

/**
 * Binds a recording row. The model has no value shown by expressions: the cover is set by
 * HistoryInfoActivity, so the layout's own cover stays until a frame is loaded.
 */
public class LayouThistoryVideoBindingImpl extends LayouThistoryVideoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps R.id.cover to slot 1, so mapBindings stores the cover there even though no
        // expression uses it.
        sViewsWithIds.put(R.id.cover, 1);
    }
    // views

    public LayouThistoryVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the cover.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayouThistoryVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: slot 0 listens to the bound item.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Only item carries a binding tag; the cover was found by id, so its tag is left alone.
        this.item.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any pending bit is replaced by 0x2.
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
        // Any other variable id returns false.
        if (BR.m == variableId) {
            setM((MainListResult.ListBean.ConfListBean.VodEventltem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable MainListResult.ListBean.ConfListBean.VodEventltem M) {
        // Slot 0 follows the current item: the previous one loses its listener and the new one
        // gains it.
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
        // Slot 0 is the only registered object.
        switch (localFieldId) {
            case 0 :
                return onChangeM((MainListResult.ListBean.ConfListBean.VodEventltem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(MainListResult.ListBean.ConfListBean.VodEventltem M, int fieldId) {
        // Only BR._all counts; the resulting pass writes nothing, as executeBindings shows.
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
            // Clearing the bits makes hasPendingBindings return false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No expression reads m; the pass only clears the flags.
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
