/*
 * Implements the checked-department binding: it shows the department name of the bound
 * OrgBean.ChildrenBean in a TextView and only keeps a reference to the head image. A mask of dirty
 * flags links the steps. setM, invalidateAll and change callbacks set bits under a lock, and
 * requestRebind schedules a pass. executeBindings then takes and clears the mask and rewrites the
 * text if either bit was set. hasPendingBindings reports whether any bit is still waiting.
 */
package io.dorradex.meeting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.dorradex.meeting.BR;
import io.dorradex.meeting.R;
import io.dorradex.meeting.bean.OrgBean;

public class LayoutCheckedDptBindingImpl extends LayoutCheckedDptBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // ivHead is looked up by its ID and placed in slot 2 of the bindings array; the
        // constructor's casts show the root in slot 0 and the name text in slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public LayoutCheckedDptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array, matching the indices 0 to 2 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutCheckedDptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields: only the variable m, which setM registers in
        // slot 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // After mapping, the tags are cleared so the bound views carry no leftover markers.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Setting flag 0x2 makes the first executeBindings pass write the text even before any m
        // is set, in which case it writes null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped. Nothing is lost,
                // because executeBindings tests both bits together with 0x3.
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
        if (BR.m == variableId) {
            setM((OrgBean.ChildrenBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable OrgBean.ChildrenBean dpt) {
        // Registers dpt in local slot 0 so its change notifications reach onFieldChange; passing
        // null drops the earlier object's registration.
        updateRegistration(0, dpt);
        this.mM = dpt;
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
                return onChangeDpt((OrgBean.ChildrenBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDpt(OrgBean.ChildrenBean dpt, int fieldId) {
        // Only a whole-object notification (BR._all) marks the text dirty. A notification for one
        // named property returns false and changes nothing, so a new name appears only after a
        // full notification or another setM.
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
        // Copying and zeroing the mask under the lock means a change arriving during this pass
        // sets fresh bits for the next pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dptDptName = null;
        io.dorradex.meeting.bean.OrgBean.ChildrenBean dpt = mM;

        // For example, after setM the mask is 0x1 and 0x1 & 0x3 is nonzero, so the name is read.
        // If m is null, dptDptName stays null and the text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (dpt != null) {
                    // read m.dptName
                    dptDptName = dpt.getDptName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dptDptName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
