/*
 * Fills an application row from an ApplyMemberBean: avatar, nickname and the requested action
 * text. It runs the same cycle as the other row bindings. setM registers the bean in slot 0 and
 * sets dirty bit 0x1, invalidateAll sets 0x2, and a whole-object change sets 0x1. executeBindings
 * consumes the bits under the lock and rewrites all three bound views. The accept and reject
 * buttons are located by id only and are never written here.
 */
package io.dorradex.meeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.dorradex.meeting.BR;
import io.dorradex.meeting.R;
import io.dorradex.meeting.model.ApplyMemberBean;

/**
 * Shows an application: avatar (headUrl), nickName and the requested action.
 */
public class LayoutApplyItemBindingImpl extends LayoutApplyItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id table sends the two buttons to array slots 4 and 5, after the four tag-bound
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        // The two buttons have ids but no expressions; they follow the bound slots 0-3.
        sViewsWithIds.put(R.id.tv_accept, 4);
        sViewsWithIds.put(R.id.tv_reject, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.google.android.material.imageview.ShapeableImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public LayoutApplyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 to 3 come from binding tags, 4 and 5 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutApplyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 5 go to the base class as tvAccept and tvReject; unlike the tag-bound views,
        // their tags are left untouched.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.imageview.ShapeableImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Runs a first full pass, so the text views start with no text and the avatar gets a null
        // URL.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation; it also makes hasPendingBindings report true until the next
                // pass.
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
        // Any other variable id leaves the binding unchanged and returns false.
        if (BR.m == variableId) {
            setM((ApplyMemberBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable ApplyMemberBean M) {
        // Detaches the listener from the previous bean and attaches it to M; a null M only
        // detaches.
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
                return onChangeM((ApplyMemberBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(ApplyMemberBean M, int fieldId) {
        // Per-property notifications are ignored; only BR._all marks the row dirty.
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
            // Read and clear under the lock; bits set after this point wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.dorradex.meeting.model.ApplyMemberBean m = mM;
        java.lang.String mHeadUrl = null;
        java.lang.String mNickName = null;
        java.lang.String mAction = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves URL, nickname and action null.
                if (m != null) {
                    // read m.headUrl
                    mHeadUrl = m.getHeadUrl();
                    // read m.nickName
                    mNickName = m.getNickName();
                    // read m.action
                    mAction = m.getAction();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar uses the static adapter on MeetUserEntity, not one on ApplyMemberBean.
            io.dorradex.meeting.view.model.MeetUserEntity.LoadImage.loadImage(this.mboundView1, mHeadUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mNickName);
            // The string returned by getAction is shown as is; no formatting happens here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mAction);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
