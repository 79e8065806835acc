/*
 * Binds a MeetArgs to the popup's three TextViews and hands the copy button to the base class.
 * setM stores the object, listens to it in slot 0 and sets dirty bit 0x1, while invalidateAll sets
 * 0x2, and each requests a rebind. executeBindings snapshots and clears the flags under the lock,
 * then reads meetTitle, meetId and formatPwd in one pass and writes them to mboundView1,
 * mboundView2 and mboundView3.
 */
package io.dorradex.meeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.dorradex.meeting.BR;
import io.dorradex.meeting.R;
import io.dorradex.meeting.model.MeetArgs;

/**
 * Shows the meeting's title, id and password (formatPwd) in mboundView1 to mboundView3.
 */
public class LayoutMeetInfoBindingImpl extends LayoutMeetInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings finds the copy button by R.id.btn_copy instead of by tag and puts it at
        // index 4. The constructor passes that index to the base as btnCopy.
        sViewsWithIds = new android.util.SparseIntArray();
        // btn_copy has an id but no expression, so it follows the bound slots 0-3.
        sViewsWithIds.put(R.id.btn_copy, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public LayoutMeetInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the LinearLayout root at 0, the three TextViews at 1 to 3 and the copy button
        // at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutMeetInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only btnCopy is public on the base; the root and the three TextViews stay private here.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mboundView0 is the root itself, so this clears the root's lookup tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Raises the first rebind request, so the texts are written even if setM is never called.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is rejected with false.
        if (BR.m == variableId) {
            setM((MeetArgs) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable MeetArgs M) {
        // Swaps the slot-0 listener to the new MeetArgs. The call needs MeetArgs to be Observable,
        // and a null M just drops the old listener.
        updateRegistration(0, M);
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding, such as an enclosing layout reading m, that the
        // variable changed.
        notifyPropertyChanged(BR.m);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeM((MeetArgs) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(MeetArgs M, int fieldId) {
        // None of the shown values is Bindable, so only a whole-object change marks m dirty.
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
            // Flags are cleared under the lock, so a change arriving during the view writes stays
            // pending for the next pass.
            mDirtyFlags = 0;
        }
        io.dorradex.meeting.model.MeetArgs m = mM;
        java.lang.String mMeetTitle = null;
        java.lang.String mMeetId = null;
        java.lang.String mFormatPwd = null;

        // Mask 0x3 accepts either a new object or a full invalidate. With a null MeetArgs, all
        // three strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (m != null) {
                    // read m.meetTitle
                    mMeetTitle = m.getMeetTitle();
                    // read m.meetId
                    mMeetId = m.getMeetId();
                    // read m.formatPwd
                    mFormatPwd = m.getFormatPwd();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each TextView receives its string exactly as read, and null shows no text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mMeetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mMeetId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mFormatPwd);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
