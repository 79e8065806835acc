/*
 * Mirrors a MeetUserEntity into the invite-monitor row with the same deferred scheme: setM and
 * change callbacks set bits in mDirtyFlags, and executeBindings later recomputes the views when
 * bit 0x1 or 0x2 is present. There are no visibility toggles and no member-type check. The name
 * color depends only on MCU state: state 0 greys it, and any other state uses the normal color.
 * Self entries make the row non-clickable.
 */
package io.dorradex.meeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.dorradex.meeting.BR;
import io.dorradex.meeting.R;

public class LayoutInviteMonitorBindingImpl extends LayoutInviteMonitorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps ll_check to slot 3 of the four-slot bindings array; slots 0 to 2 hold the item,
        // tvName and the image.
        sViewsWithIds.put(R.id.ll_check, 3);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView2;

    public LayoutInviteMonitorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutInviteMonitorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by m at index 0.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.item.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Ensures the first pass fills all views even without a setM call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means pending work; the constructor leaves 0x2 here until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for unknown variable ids without changing m.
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
        // Shifts the slot 0 observer to M so its notifications reach onFieldChange.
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
        // Only a whole-object change marks the row dirty; per-property notifications are ignored.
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
            // Taking and zeroing the flags under the lock lets a concurrent setM queue its bits
            // for the next pass.
            mDirtyFlags = 0;
        }
        io.dorradex.meeting.view.model.MeetUserEntity m = mM;
        java.lang.String mMSuitableName = null;
        int mMFormatCheckImg = 0;
        boolean mMIsSelfBooleanFalseBooleanTrue = false;
        int tvNameAndroidColorColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            int mMMcuState = 0;
            boolean mMIsSelf = false;
            if (m != null) {
                mMMcuState = m.getMcuState();
                mMIsSelf = m.isSelf();
                mMSuitableName = m.getSuitableName();
                mMFormatCheckImg = m.getFormatCheckImg();
            }
            // The bits set here and below only note the branch in the local copy and are not read
            // afterwards.
            if(mMIsSelf) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
            // Example: state 0 gives armeet_gray and state 2 the normal color. A null m also reads
            // as state 0, so an empty row shows a grey name.
            boolean mMMcuStateInt0 = mMMcuState == 0;
            mMIsSelfBooleanFalseBooleanTrue = !mMIsSelf;
            if(mMMcuStateInt0) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            tvNameAndroidColorColor = getColorFromResource(tvName, (mMMcuStateInt0) ? io.dorradex.meeting.R.color.armeet_gray : io.dorradex.meeting.R.color.armeet_font_normol_color);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Self rows are not clickable; with m null, isSelf reads false and the row stays
            // clickable.
            this.item.setClickable(mMIsSelfBooleanFalseBooleanTrue);
            io.dorradex.meeting.view.model.MeetUserEntity.LoadImage.loadImage(this.mboundView2, mMFormatCheckImg);
            this.tvName.setTextColor(tvNameAndroidColorColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, mMSuitableName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
