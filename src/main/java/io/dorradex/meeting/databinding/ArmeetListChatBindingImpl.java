/*
 * Drives the chat list layout from a MeetArgs value. The settings icon ivSetting is shown only
 * when the meet mode's getMode() is 1 and the formatted role is HOST or COHOST. setM and the
 * MeetArgs change callbacks record what changed in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and recomputes the visibility.
 * Bit 0x1 means the whole MeetArgs changed, 0x2 its meetMode and 0x4 a full invalidation. Every
 * other bit is set only inside executeBindings, to mark which branch a condition took.
 */
package io.dorradex.meeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.dorradex.meeting.BR;
import io.dorradex.meeting.R;

public class ArmeetListChatBindingImpl extends ArmeetListChatBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 10 are filled by these view ids. Slot 0 (the root FrameLayout) and slot 1
        // (ivSetting) come from binding tags, for eleven slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chat_recycler, 2);
        sViewsWithIds.put(R.id.ll_input, 3);
        sViewsWithIds.put(R.id.fl_edit, 4);
        sViewsWithIds.put(R.id.chat_edit, 5);
        sViewsWithIds.put(R.id.tv_forbidden, 6);
        sViewsWithIds.put(R.id.send, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.main_title, 9);
        sViewsWithIds.put(R.id.iv_close, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ArmeetListChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ArmeetListChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, index 0, which tracks the MeetArgs passed to setM. The
        // array entries are passed in the parent constructor's parameter order, not in slot order.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.ivSetting.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with every bit set. invalidateAll narrows it to 0x4 before scheduling
        // the first pass, which sets ivSetting's visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only BR.m is recognised; any other id returns false without touching the binding.
        if (BR.m == variableId) {
            setM((io.dorradex.meeting.model.MeetArgs) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable io.dorradex.meeting.model.MeetArgs M) {
        // Moves the change listener in slot 0 to the new MeetArgs, so its notifications keep
        // arriving through onFieldChange. A null value removes the listener.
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
                return onChangeM((io.dorradex.meeting.model.MeetArgs) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(io.dorradex.meeting.model.MeetArgs M, int fieldId) {
        // Only BR._all and BR.meetMode mark the binding dirty. A notification for any other
        // property, including the role, returns false and schedules no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.meetMode) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step keeps any change that arrives mid-pass
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int settingVisibility = 0;
        boolean meetModeMode1 = false;
        boolean settingVisible = false;
        io.dorradex.meeting.model.MeetArgs m = mM;
        io.dorradex.meeting.MeetModel.MeetMode mMeetMode = null;
        boolean formatRoleCohost = false;
        boolean formatRoleHost = false;
        boolean formatRoleCohostFormatRoleHost = false;
        io.dorradex.meeting.MeetModel.MeetRole mFormatRole = null;

        // 0x7 covers all incoming bits, so each rebind re-evaluates the whole condition. A null
        // MeetArgs or a null meetMode makes the mode 0, so meetModeMode1 is false.
        if ((dirtyFlags & 0x7L) != 0) {


                if (m != null) {
                    // read m.meetMode
                    mMeetMode = m.getMeetMode();
                }

                    // read m.meetMode.mode == 1
                    meetModeMode1 = ((mMeetMode != null) ? (mMeetMode.getMode()) : (0)) == 1;
            if((dirtyFlags & 0x7L) != 0) {
                if(meetModeMode1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // The role is read only when the mode is 1 (bit 0x10). Otherwise mFormatRole stays null,
        // and the result is GONE without consulting it.
        if ((dirtyFlags & 0x10L) != 0) {


                if (m != null) {
                    // read m.formatRole
                    mFormatRole = m.getFormatRole();
                }

                // read m.formatRole == MeetModel.MeetRole.COHOST
                formatRoleCohost = (mFormatRole) == (io.dorradex.meeting.MeetModel.MeetRole.COHOST);
            if((dirtyFlags & 0x10L) != 0) {
                if(formatRoleCohost) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        // HOST is compared only when the role was not COHOST (bit 0x20), because a COHOST result
        // already decides the OR.
        if ((dirtyFlags & 0x20L) != 0) {



                    // read m.formatRole == MeetModel.MeetRole.HOST
                    formatRoleHost = (mFormatRole) == (io.dorradex.meeting.MeetModel.MeetRole.HOST);
        }
        if ((dirtyFlags & 0x10L) != 0) {

                // read m.formatRole == COHOST || m.formatRole == HOST
                formatRoleCohostFormatRoleHost = formatRoleCohost ? true : formatRoleHost;
        }
        // Example: mode 1 with role HOST takes 0x10, then 0x20, and sets formatRoleHost true, so
        // settingVisible is true and ivSetting is VISIBLE. Mode 1 with any other role, or mode 2
        // with HOST, gives GONE.
        if ((dirtyFlags & 0x7L) != 0) {

                // read m.meetMode.mode == 1 && (m.formatRole == COHOST || m.formatRole == HOST)
                settingVisible = meetModeMode1 ? formatRoleCohostFormatRoleHost : false;
            // 0x100 and 0x80 mark the true and false outcomes; nothing later in this method tests
            // them.
            if((dirtyFlags & 0x7L) != 0) {
                if(settingVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read settingVisible ? VISIBLE : GONE
                settingVisibility = settingVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Visibility is the only property this binding writes, and only ivSetting gets it.
            this.ivSetting.setVisibility(settingVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
