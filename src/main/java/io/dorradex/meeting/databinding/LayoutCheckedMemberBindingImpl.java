/*
 * Implements the checked-member binding: when m changes it loads the member's face URL into ivHead
 * and writes the nickname into a TextView. setM, invalidateAll and whole-object change notices set
 * bits in a dirty mask under a lock, and then request a rebind. executeBindings takes and clears
 * the mask and, if either bit is set, reads both values from m and applies them.
 * hasPendingBindings answers true while any bit remains.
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
import io.dorradex.meeting.view.dialog.OrgMemberModel;

public class LayoutCheckedMemberBindingImpl extends LayoutCheckedMemberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by ID here, so every view comes from mapBindings through its
        // binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;

    public LayoutCheckedMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: the root in slot 0, ivHead in slot 1 and the name
        // text in slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutCheckedMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: the variable m, registered in slot 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            );
        // ivHead receives a bound value in this layout, so its tag is cleared like the other bound
        // views.
        this.ivHead.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 can drop a pending 0x1, which is harmless because executeBindings
                // tests both bits together.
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
            setM((OrgMemberModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable OrgMemberModel member) {
        // Slot 0 ties this member's change notifications to onFieldChange; a null member removes
        // the previous registration.
        updateRegistration(0, member);
        this.mM = member;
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
                return onChangeMember((OrgMemberModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMember(OrgMemberModel member, int fieldId) {
        // Only BR._all counts. A notice for a single property returns false, so a changed nickname
        // or face URL appears only after a full notification or a new setM.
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
        // Copying and clearing the mask under the lock keeps changes that arrive mid-pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.dorradex.meeting.view.dialog.OrgMemberModel member = mM;
        java.lang.String memberNickName = null;
        java.lang.String memberFaceUrl = null;

        // Both values are read together whenever either bit is set. For example, after
        // invalidateAll the mask is 0x2, and 0x2 & 0x3 is nonzero, so both are read; if m is null,
        // both stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (member != null) {
                    // read m.faceUrl
                    memberFaceUrl = member.getFaceUrl();
                    // read m.nickName
                    memberNickName = member.getNickName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image goes through MeetUserEntity.LoadImage.loadImage. When m is null, it
            // receives a null URL and the text is set to null.
            io.dorradex.meeting.view.model.MeetUserEntity.LoadImage.loadImage(this.ivHead, memberFaceUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, memberNickName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
