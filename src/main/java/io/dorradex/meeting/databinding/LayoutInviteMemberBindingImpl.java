/*
 * Mirrors a MeetUserEntity into the invite-member row. setM and change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings, run later by the base class, takes and clears
 * those bits under a lock. When bit 0x1 (m set or changed) or 0x2 (invalidateAll) is present, it
 * recomputes every view value from m. A self entry hides the image and shows the second text view,
 * and an MCU-type member in MCU state 1 gets a grey name.
 */
package io.dorradex.meeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.dorradex.meeting.BR;
import io.dorradex.meeting.R;

public class LayoutInviteMemberBindingImpl extends LayoutInviteMemberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps ll_check to slot 4 of the five-slot bindings array. Slots 0 to 3 hold the item,
        // tvName and the two unnamed views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_check, 4);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * mapBindings fills a five-element array from root so the private constructor can pick views
     * by index.
     */
    public LayoutInviteMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutInviteMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only m is observed, in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.item.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view even if setM is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment instead of OR drops earlier bits; 0x2 alone passes the 0x3 checks in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending. The field starts with all bits set and the constructor's
        // invalidateAll narrows it to 0x2, so a new binding reports pending work until
        // executeBindings clears it.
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
        // Any other variable id returns false and leaves m untouched.
        if (BR.m == variableId) {
            setM((io.dorradex.meeting.view.model.MeetUserEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable io.dorradex.meeting.view.model.MeetUserEntity M) {
        // Moves the slot 0 observer from the old entity to M, so later change notifications from M
        // reach onFieldChange.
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
                return onChangeM((io.dorradex.meeting.view.model.MeetUserEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(io.dorradex.meeting.view.model.MeetUserEntity M, int fieldId) {
        // Only a whole-object notification marks the row dirty; a single-property notification
        // returns false and triggers no rebind.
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
            // Copying and clearing under the lock means a setM that arrives during this pass sets
            // fresh bits, which the next pass handles.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.dorradex.meeting.view.model.MeetUserEntity m = mM;
        java.lang.String mMSuitableName = null;
        int mMFormatCheckImg = 0;
        boolean mMTypeMemberTypeMCUType = false;
        int mMIsSelfViewGONEViewVISIBLE = 0;
        int mMIsSelfViewVISIBLEViewGONE = 0;
        boolean mMIsSelfBooleanFalseBooleanTrue = false;
        boolean mMMcuStateInt1 = false;
        int tvNameAndroidColorColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            int memberTypeMCUType = io.dorradex.meeting.view.model.MeetUserEntity.MemberType.MCU.getType();
            int mMType = 0;
            boolean mMIsSelf = false;
            // Re-registers m in slot 0 so the observer follows whatever entity is current when the
            // views are bound.
            updateRegistration(0, m);
            if (m != null) {
                mMFormatCheckImg = m.getFormatCheckImg();
                mMType = m.getType();
                mMIsSelf = m.isSelf();
                mMSuitableName = m.getSuitableName();
            }
            // Bits from 0x4 upward only record the branch taken in this local copy. Apart from
            // 0x200, they are not read again.
            if(mMIsSelf) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
            mMTypeMemberTypeMCUType = mMType == memberTypeMCUType;
            mMIsSelfViewGONEViewVISIBLE = (mMIsSelf) ? android.view.View.GONE : android.view.View.VISIBLE;
            mMIsSelfViewVISIBLEViewGONE = (mMIsSelf) ? android.view.View.VISIBLE : android.view.View.GONE;
            mMIsSelfBooleanFalseBooleanTrue = !mMIsSelf;
            if(mMTypeMemberTypeMCUType) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        // the MCU state is only read for MCU members
        if ((dirtyFlags & 0x200L) != 0) {
            // Example: an MCU member in state 1 gives true. For a non-MCU member, 0x100 is set
            // instead, this read is skipped and the value stays false.
            mMMcuStateInt1 = (m != null ? m.getMcuState() : 0) == 1;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With m null, the state reads as 0, so the name keeps the normal color; only an MCU
            // member in state 1 turns armeet_gray.
            boolean mcuMemberInState1 = mMTypeMemberTypeMCUType && mMMcuStateInt1;
            if(mcuMemberInState1) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
            tvNameAndroidColorColor = getColorFromResource(tvName, (mcuMemberInState1) ? io.dorradex.meeting.R.color.armeet_gray : io.dorradex.meeting.R.color.armeet_font_normol_color);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Self rows are not clickable. With m null, isSelf is false, so the row is clickable,
            // the image is visible and mboundView3 is gone.
            this.item.setClickable(mMIsSelfBooleanFalseBooleanTrue);
            io.dorradex.meeting.view.model.MeetUserEntity.LoadImage.loadImage(this.mboundView2, mMFormatCheckImg);
            this.mboundView2.setVisibility(mMIsSelfViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(mMIsSelfViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, mMSuitableName);
            this.tvName.setTextColor(tvNameAndroidColorColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
