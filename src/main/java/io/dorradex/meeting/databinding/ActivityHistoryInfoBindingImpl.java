/*
 * Fills eight views of the meeting-history detail screen from one MainListBean held in mM. setM or
 * invalidateAll sets bits in mDirtyFlags and asks for a rebind. executeBindings later takes a
 * snapshot of those bits, clears them, reads each displayed getter from the bean once and pushes
 * the strings into seven TextViews. The bean is registered as observed field 0, so a whole-object
 * change notification from it also marks it dirty. Views 8 to 11 carry IDs and go to the base
 * class, while views 0 to 7 are reached only through this class.
 */
package io.dorradex.meeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.dorradex.meeting.BR;
import io.dorradex.meeting.R;
import io.dorradex.meeting.bean.MainListBean;

public class ActivityHistoryInfoBindingImpl extends ActivityHistoryInfoBinding {

    /**
     * No layouts are included, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to their slots in the bindings array; slots 8 to 11 hold the four ID'd views
     * passed to the superclass constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_top, 8);
        sViewsWithIds.put(R.id.iv_back, 9);
        sViewsWithIds.put(R.id.rv_list, 10);
        sViewsWithIds.put(R.id.rl_member, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    /**
     * Bit 0x1 means the bean changed and bit 0x2 means a full refresh was requested. Starting at
     * -1 makes every bit dirty until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityHistoryInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array: eight tagged bound views in slots 0 to 7 plus the
        // four ID'd views in slots 8 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityHistoryInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observable local field, the bean that setM
        // registers at id 0.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to fill all views even before any bean is set.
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
            // Any set bit, whether from setM, onChangeM or invalidateAll, counts as pending.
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
            setM((MainListBean) variable);
        }
        else {
            // Unknown variable ids return false so the caller can tell the variable does not
            // belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable MainListBean M) {
        // Registering first means later notifications from the new bean arrive as localFieldId 0,
        // and those from the old bean stop arriving.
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
        // Only a whole-object change marks the bean dirty; a notification for a single property id
        // returns false and causes no rebind.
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
            // The snapshot and clear happen under the lock, so changes that arrive during binding
            // set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mMMemberCount = 0;
        java.lang.String mMMemberCountText = null;
        java.lang.String mMFormatStopTime = null;
        java.lang.String mMOwner = null;
        io.dorradex.meeting.bean.MainListBean m = mM;
        java.lang.String mMFormatPwd = null;
        java.lang.String mMTitle = null;
        java.lang.String mMMeetId = null;
        java.lang.String mMFormatStartTime = null;

        // Mask 0x3 covers both the bean bit and the full-refresh bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean every string stays null, which clears the texts, and the count
                // stays 0.
                if (m != null) {
                    // read m.memberCount + "人"
                    mMMemberCount = m.getMemberCount();
                    // read m.formatStopTime
                    mMFormatStopTime = m.getFormatStopTime();
                    // read m.formatPwd
                    mMFormatPwd = m.getFormatPwd();
                    // read m.title
                    mMTitle = m.getTitle();
                    // read m.meetId
                    mMMeetId = m.getMeetId();
                    // read m.formatStartTime
                    mMFormatStartTime = m.getFormatStartTime();
                    // read m.owner
                    mMOwner = m.getOwner();
                }

            // Built even for a null bean: memberCount 5 gives "5" plus the suffix, and no bean
            // gives "0" plus the suffix.
            mMMemberCountText = (mMMemberCount) + ("人");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Title, owner, meeting id, start time, stop time, password and member text go to
            // views 1 to 7 in that order.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mMTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mMOwner);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mMMeetId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mMFormatStartTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mMFormatStopTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, mMFormatPwd);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, mMMemberCountText);
        }
    }
}
