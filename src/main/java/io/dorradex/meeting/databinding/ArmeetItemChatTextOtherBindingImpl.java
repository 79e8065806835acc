/*
 * Concrete binding for the other-member chat row. The constructor takes its four views from the
 * tag-ordered mapBindings array and requests a first pass. setM and invalidateAll each set a dirty
 * bit and request a rebind. executeBindings then swaps the bits out under the lock and, for either
 * bit, writes mM's avatar, nickname and message into the views.
 */
package io.dorradex.meeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.dorradex.meeting.BR;
import io.dorradex.meeting.chat.MeetChatMessage;

/**
 * Shows a chat message: avatar into mboundView1, nickname into mboundView2 and the message
 * text into mboundView3. MeetChatMessage is not observable, so only setM rebinds.
 */
public class ArmeetItemChatTextOtherBindingImpl extends ArmeetItemChatTextOtherBinding  {

    /**
     * No included layouts and no view ids, so the views are located only by their binding tags.
     */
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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.google.android.material.imageview.ShapeableImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ArmeetItemChatTextOtherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 tagged views; index 0 is the root LinearLayout, and 1 to 3 are the image and two text
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ArmeetItemChatTextOtherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields: MeetChatMessage changes are never observed, only replaced through setM.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the binding tag once the view has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.imageview.ShapeableImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Ensures the first pass runs even when no message is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; the 0x2 bit still satisfies the 0x3 mask below.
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
        // Other variable ids return false so the caller knows they do not belong to this layout.
        if (BR.m == variableId) {
            setM((MeetChatMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable MeetChatMessage M) {
        this.mM = M;
        synchronized(this) {
            // Done under the lock so a pass that is clearing the flags cannot lose this bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.m);
        // The views update on the scheduled pass, not before setM returns.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // MeetChatMessage is a plain data class; nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing together means a later setM starts a fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.dorradex.meeting.chat.MeetChatMessage m = mM;
        java.lang.String mAvatar = null;
        java.lang.String mNickname = null;
        java.lang.String mMessage = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null m leaves every value null: the texts are cleared and loadImage gets a
                // null avatar.
                if (m != null) {
                    // read m.avatar
                    mAvatar = m.getAvatar();
                    // read m.nickname
                    mNickname = m.getNickname();
                    // read m.message
                    mMessage = m.getMessage();
                }
        }
        // Example: invalidateAll gives 0x2 and setM gives 0x1 or 0x3; each ANDs with 0x3 to a
        // nonzero value, so the views are always rewritten together.
        if ((dirtyFlags & 0x3L) != 0) {

            // The image goes through MeetUserEntity.LoadImage.loadImage, while the texts use the
            // standard TextView adapter.
            io.dorradex.meeting.view.model.MeetUserEntity.LoadImage.loadImage(this.mboundView1, mAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
