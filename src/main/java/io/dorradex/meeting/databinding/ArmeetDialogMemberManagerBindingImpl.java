/*
 * Binds one meeting member (variable m) and the viewer's meeting arguments (variable s) to a
 * member-management dialog, setting icons and texts and showing or hiding each action row. Setters
 * and observable change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later copies and clears those bits, then recomputes only the outputs whose masks
 * they hit. During that pass, further high bits record which side of each condition was taken, so
 * that later steps read extra member or argument values only when an earlier condition makes them
 * matter.
 */
package io.dorradex.meeting.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.dorradex.meeting.BR;
import io.dorradex.meeting.MeetModel;
import io.dorradex.meeting.R;
import io.dorradex.meeting.model.MeetArgs;
import io.dorradex.meeting.view.model.MeetUserEntity;

public class ArmeetDialogMemberManagerBindingImpl extends ArmeetDialogMemberManagerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expressions, keyed by their slot in the bindings array: 15
     * is the toolbar, 16 the close icon and 17 the call-pop text.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.iv_close, 16);
        sViewsWithIds.put(R.id.tv_call_pop, 17);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * Views with bound text that have no public field in the base binding; their slot numbers
     * follow the bindings array indices.
     */
    private final TextView mboundView12;
    private final TextView mboundView4;
    private final TextView mboundView7;

    public ArmeetDialogMemberManagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Builds an array of 18 view slots (indices 0 to 17) from the layout. Bound views fill the
        // low slots and the id-only views fill 15 to 17, which the private constructor unpacks by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ArmeetDialogMemberManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable locals, matching the two local field ids (0 for s, 1
        // for m) used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (AppCompatImageButton) bindings[5]
            , (AppCompatImageButton) bindings[8]
            , (ImageView) bindings[16]
            , (TextView) bindings[1]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[15]
            , (TextView) bindings[17]
            );
        // mapBindings finds bound views through their layout tags. Clearing the tags once every
        // view is captured leaves them free for other use.
        this.imgAudio.setTag(null);
        this.imgVideo.setTag(null);
        this.mainTitle.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.rlKickOut.setTag(null);
        this.rlModifyAudio.setTag(null);
        this.rlModifyName.setTag(null);
        this.rlModifyVideo.setTag(null);
        this.rlSetCohost.setTag(null);
        this.rlSetHost.setTag(null);
        this.rlStopShare.setTag(null);
        this.rlVisitCall.setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // Forces a first full bind, because no variable has been set yet and every view still
        // shows its layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 stands for "everything". Each output mask in executeBindings (0x42,
                // 0x4a, 0x52, 0x53, 0x62, 0x67) contains it, so the next pass rewrites every bound
                // view.
                mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Every bit left in mDirtyFlags, including one set by a change callback, counts as a
            // pending bind.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Dispatches on the generated BR ids. An unknown id returns false and changes nothing,
        // while a value of the wrong type for a known id fails with a ClassCastException at the
        // cast.
        if (BR.m == variableId) {
            setM((MeetUserEntity) variable);
        }
        else if (BR.s == variableId) {
            setS((MeetArgs) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(MeetUserEntity M) {
        // Swaps the property listener from the previous entity to M under local id 1. It runs
        // before the field is stored, and the id must match case 1 in onFieldChange.
        updateRegistration(1, M);
        this.mM = M;
        synchronized(this) {
            // Bit 0x2 marks the whole member as changed. Every mask that depends on m includes it,
            // so all member-driven views refresh.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.m);
        // Schedules executeBindings rather than running it now, so several setter calls in a row
        // are folded into one pass.
        super.requestRebind();
    }
    @Override
    public void setS(MeetArgs S) {
        // Local id 0 pairs with case 0 in onFieldChange, which routes property events from S to
        // onChangeS.
        updateRegistration(0, S);
        this.mS = S;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.s);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a property event by the local id given at registration. An id that was never
        // registered returns false, so no rebind is requested for it.
        switch (localFieldId) {
            case 0 :
                return onChangeS((MeetArgs) object, fieldId);
            case 1 :
                return onChangeM((MeetUserEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Maps member property ids to narrow bits: userName gives 0x8, state 0x10 and role 0x20. For
     * example, a userName event sets 0x8, which only mask 0x4a contains, so only the title text is
     * rewritten.
     */
    private boolean onChangeM(MeetUserEntity M, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.userName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.state) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.role) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * A role event on the arguments sets 0x4, which masks 0x67 and 0x77 contain but 0x53 does not.
     * It therefore refreshes the kick-out row but not the rows that depend on the formatted role.
     */
    private boolean onChangeS(MeetArgs S, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.role) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes the bits under the same lock the setters use. A change made while this
        // pass runs sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MeetArgs s = mS;
        MeetUserEntity m = mM;
        String mUserId = null;
        MeetModel.MeetRole sFormatRole;
        boolean sFormatRoleHost;
        int sRole;
        boolean sRoleIsOne;

        // Reads the values from s that later steps need. A null s counts as role 0 and a null
        // formatted role.
        if ((dirtyFlags & 0x77L) != 0) {
            if ((dirtyFlags & 0x53L) != 0) {
                if (s != null) {
                    sFormatRole = s.getFormatRole();
                }
                else {
                    sFormatRole = null;
                }
                // Reference comparison is enough because MeetRole is compared against an enum
                // constant.
                sFormatRoleHost = sFormatRole == MeetModel.MeetRole.HOST;
                if ((dirtyFlags & 0x53L) != 0) {
                    if (sFormatRoleHost) {
                        // These high bits only record which branch was taken. The 0x400000 bit is
                        // what later allows the self check, so notSelf is computed only when the
                        // viewer's formatted role is HOST.
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x100000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x80000000000000L;
                    }
                }
            }
            else {
                sFormatRole = null;
                sFormatRoleHost = false;
            }
            if ((dirtyFlags & 0x67L) != 0) {
                if (s != null) {
                    sRole = s.getRole();
                }
                else {
                    sRole = 0;
                }
                // Role 1 alone already makes sRoleOneOrTwo true. The 0x800000000000 bit marks the
                // other case, where role 2 is tested further down.
                sRoleIsOne = sRole == 1;
                if ((dirtyFlags & 0x67L) != 0) {
                    if (sRoleIsOne) {
                        dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000000000L;
                    }
                }
            }
            else {
                sRole = 0;
                sRoleIsOne = false;
            }
        }
        else {
            sFormatRole = null;
            sFormatRoleHost = false;
            sRole = 0;
            sRoleIsOne = false;
        }

        String mUserName;
        String audioText;
        Drawable videoDrawable;
        String videoText;
        Drawable audioDrawable;
        int modifyNameVisibility;
        MeetUserEntity.MemberState mState;
        MeetModel.MeetRole mRole;
        boolean mStateMeeting;
        String cohostText;
        // Member-derived values. Every read falls back to false or null when m is null, so an
        // unset member shows the "off" icons and the second text of each pair.
        if ((dirtyFlags & 0x7aL) != 0) {
            if ((dirtyFlags & 0x42L) != 0) {
                boolean videoAvailable;
                boolean audioAvailable;
                if (m != null) {
                    videoAvailable = m.isVideoAvailable();
                    audioAvailable = m.isAudioAvailable();
                }
                else {
                    videoAvailable = false;
                    audioAvailable = false;
                }
                if ((dirtyFlags & 0x42L) != 0) {
                    if (videoAvailable) {
                        dirtyFlags |= 0x100000000000L;
                        dirtyFlags |= 288230376151711744L;
                    }
                    else {
                        dirtyFlags |= 0x80000000000L;
                        dirtyFlags |= 144115188075855872L;
                    }
                }
                if ((dirtyFlags & 0x42L) != 0) {
                    if (audioAvailable) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 1048576L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 524288L;
                    }
                }
                // The icon and text for each toggle follow the current state. For example,
                // videoAvailable true picks the camera-on drawable together with the first of the
                // two fixed video strings.
                videoDrawable = AppCompatResources.getDrawable(imgVideo.getContext(),
                        videoAvailable ? R.drawable.armeet_ic_camera_on : R.drawable.armeet_ic_camera_off);
                if (videoAvailable) {
                    videoText = "\u5173\u95ed\u89c6\u9891";
                }
                else {
                    videoText = "\u6253\u5f00\u89c6\u9891";
                }
                audioDrawable = AppCompatResources.getDrawable(imgAudio.getContext(),
                        audioAvailable ? R.drawable.armeet_ic_mic_on : R.drawable.armeet_ic_mic_off);
                if (audioAvailable) {
                    audioText = "\u5173\u95ed\u9ea6\u514b\u98ce";
                }
                else {
                    audioText = "\u6253\u5f00\u9ea6\u514b\u98ce";
                }
            }
            else {
                videoDrawable = null;
                audioDrawable = null;
                audioText = null;
                videoText = null;
            }
            if ((dirtyFlags & 0x52L) != 0) {
                if (m != null) {
                    mState = m.getState();
                }
                else {
                    mState = null;
                }
                boolean mStateNotMeeting = mState != MeetUserEntity.MemberState.MEETING;
                mStateMeeting = mState == MeetUserEntity.MemberState.MEETING;
                if ((dirtyFlags & 0x52L) != 0) {
                    dirtyFlags |= mStateNotMeeting ? 256L : 128L;
                }
                if ((dirtyFlags & 0x52L) != 0) {
                    if (mStateMeeting) {
                        dirtyFlags |= 0x40000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000000000L;
                    }
                }
                // The rename row is hidden unless the state is MEETING. A null m gives a null
                // state and hides it.
                modifyNameVisibility = mStateNotMeeting ? View.GONE : View.VISIBLE;
            }
            else {
                mState = null;
                mStateMeeting = false;
                modifyNameVisibility = 0;
            }
            // The title is read only when the member, its name or everything changed. Otherwise it
            // stays null and is never applied, because the setText call uses the same mask.
            if ((dirtyFlags & 0x4aL) != 0 && m != null) {
                mUserName = m.getUserName();
            }
            else {
                mUserName = null;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (m != null) {
                    mRole = m.getRole();
                }
                else {
                    mRole = null;
                }
                // The cohost row text switches between two fixed strings depending on whether the
                // member is already COHOST.
                boolean mRoleCohost = mRole == MeetModel.MeetRole.COHOST;
                if ((dirtyFlags & 0x62L) != 0) {
                    dirtyFlags |= mRoleCohost ? 70368744177664L : 35184372088832L;
                }
                cohostText = mRoleCohost ? "\u53d6\u6d88\u8054\u5e2d\u4e3b\u6301\u4eba"
                        : "\u8bbe\u7f6e\u8054\u5e2d\u4e3b\u6301\u4eba";
            }
            else {
                mRole = null;
                cohostText = null;
            }
        }
        else {
            mUserName = null;
            videoText = null;
            cohostText = null;
            videoDrawable = null;
            audioDrawable = null;
            audioText = null;
            mState = null;
            mRole = null;
            modifyNameVisibility = 0;
            mStateMeeting = false;
        }

        boolean notSelf;
        boolean isSelf;
        String sMyId;
        // Bit 0x400000 is set only when the viewer's formatted role is HOST. For any other viewer,
        // isSelf and notSelf stay false here.
        if ((dirtyFlags & 0x400000L) != 0) {
            if (s != null) {
                sMyId = s.getMyId();
            }
            else {
                sMyId = null;
            }
            if (m != null) {
                mUserId = m.getUserId();
            }
            if (sMyId != null) {
                // The comparison is called on sMyId, so a null member id gives false. A null sMyId
                // skips the call and also counts as not self.
                isSelf = sMyId.equals(mUserId);
            }
            else {
                isSelf = false;
            }
            notSelf = !isSelf;
        }
        else {
            sMyId = null;
            isSelf = false;
            notSelf = false;
        }
        // COHOST is tested only when the recorded branch says the formatted role is not HOST. A
        // HOST role turns the flag on further down, so it ends up meaning HOST or COHOST.
        boolean sFormatRoleHostOrCohost = (dirtyFlags & 0x80000000000000L) != 0 && sFormatRole == MeetModel.MeetRole.COHOST;
        // Role 2 is tested only when role 1 was ruled out. Role 1 then sets the flag directly, so
        // together the flag means s.getRole() is 1 or 2.
        boolean sRoleOneOrTwo = (dirtyFlags & 0x800000000000L) != 0 && sRole == 2;

        boolean hostAndNotSelf;
        if ((dirtyFlags & 0x53L) != 0) {
            // Example: formatted role HOST and the member id differs from myId, so hostAndNotSelf
            // is true. A COHOST viewer always gets false here, which keeps it away from the
            // set-host rows.
            hostAndNotSelf = sFormatRoleHost ? notSelf : false;
            if (sFormatRoleHost) {
                sFormatRoleHostOrCohost = true;
            }
            if ((dirtyFlags & 0x53L) != 0) {
                dirtyFlags |= hostAndNotSelf ? 1073741824L : 536870912L;
            }
            if ((dirtyFlags & 0x53L) != 0) {
                if (sFormatRoleHostOrCohost) {
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x10000000000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x8000000000L;
                }
            }
        }
        else {
            sFormatRoleHostOrCohost = false;
            hostAndNotSelf = false;
        }
        if ((dirtyFlags & 0x67L) != 0) {
            if (sRoleIsOne) {
                sRoleOneOrTwo = true;
            }
            if ((dirtyFlags & 0x67L) != 0) {
                // The bit for sRoleOneOrTwo true gates the member role read below, which kick-out
                // visibility needs.
                if (sRoleOneOrTwo) {
                    dirtyFlags |= 0x4000000000000L;
                }
                else {
                    dirtyFlags |= 0x2000000000000L;
                }
            }
        }
        else {
            sRoleOneOrTwo = false;
        }

        long mcuTypeFlag = dirtyFlags & 0x10000000000L;
        // Bit 0x10000000000 means the viewer is HOST or COHOST. Only then is the MCU type value
        // fetched and the member type compared with it.
        int mcuType = mcuTypeFlag != 0 ? MeetUserEntity.MemberType.MCU.getType() : 0;
        boolean mTypeMcu;
        boolean mRoleNotHost;
        int mType;
        if ((dirtyFlags & 0x4010040010000L) != 0) {
            if (mcuTypeFlag != 0) {
                if (m != null) {
                    mType = m.getType();
                }
                else {
                    mType = 0;
                }
                // A null member gives type 0. Whether 0 matches depends on the value returned by
                // MemberType.MCU.getType().
                mTypeMcu = mType == mcuType;
                if (mcuTypeFlag != 0) {
                    if (mTypeMcu) {
                        dirtyFlags |= 0x10000000000000L;
                    }
                    else {
                        // Recording "not MCU" here enables the DEVICE type comparison further
                        // down. MCU and DEVICE are thus tested in turn, never both needed.
                        dirtyFlags |= 0x8000000000000L;
                    }
                }
            }
            else {
                mTypeMcu = false;
                mType = 0;
            }
            // The member state is read again when the roleManaged or hostNotSelf flag bits are
            // set. If m is null, the value from the earlier block is kept.
            if ((dirtyFlags & 0x40010000L) != 0) {
                if (m != null) {
                    mState = m.getState();
                }
                mStateMeeting = mState == MeetUserEntity.MemberState.MEETING;
                if ((dirtyFlags & 0x52L) != 0) {
                    if (mStateMeeting) {
                        dirtyFlags |= 0x40000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x4000000000000L) != 0) {
                if (m != null) {
                    mRole = m.getRole();
                }
                // A null member role counts as not HOST.
                mRoleNotHost = mRole != MeetModel.MeetRole.HOST;
            }
            else {
                mRoleNotHost = false;
            }
        }
        else {
            mRoleNotHost = false;
            mType = 0;
            mTypeMcu = false;
        }

        boolean roleManagedMeeting;
        boolean hostNotSelfMeeting;
        if ((dirtyFlags & 0x53L) != 0) {
            // These combine the viewer condition with the member being in the meeting. For
            // example, a COHOST viewer and a MEETING member give roleManagedMeeting true but
            // hostNotSelfMeeting false.
            roleManagedMeeting = sFormatRoleHostOrCohost ? mStateMeeting : false;
            hostNotSelfMeeting = hostAndNotSelf ? mStateMeeting : false;
            if ((dirtyFlags & 0x53L) != 0) {
                dirtyFlags |= roleManagedMeeting ? 4096L : 2048L;
            }
            if ((dirtyFlags & 0x53L) != 0) {
                dirtyFlags |= hostNotSelfMeeting ? 67108864L : 33554432L;
            }
        }
        else {
            hostNotSelfMeeting = false;
            roleManagedMeeting = false;
        }
        if ((dirtyFlags & 0x67L) != 0) {
            // After this step, mRoleNotHost means the viewer role is 1 or 2 and the member is not
            // HOST.
            if (!sRoleOneOrTwo) {
                mRoleNotHost = false;
            }
            if ((dirtyFlags & 0x67L) != 0) {
                if (mRoleNotHost) {
                    dirtyFlags |= 0x10000000L;
                }
                else {
                    dirtyFlags |= 0x8000000L;
                }
            }
        }
        else {
            mRoleNotHost = false;
        }

        long deviceTypeFlag = dirtyFlags & 0x8000000000000L;
        int deviceType;
        if (deviceTypeFlag != 0) {
            deviceType = MeetUserEntity.MemberType.DEVICE.getType();
        }
        else {
            deviceType = 0;
        }
        // Bit 4096 (roleManagedMeeting) or bit 67108864 (hostNotSelfMeeting) is what lets the USER
        // type comparison run.
        long userTypeFlag = dirtyFlags & 0x4001000L;
        int userType;
        if (userTypeFlag != 0) {
            userType = MeetUserEntity.MemberType.USER.getType();
        }
        else {
            userType = 0;
        }
        boolean mTypeUser;
        boolean mTypeDevice;
        boolean mRoleNotCohost;
        if ((dirtyFlags & 0x8000014001000L) != 0) {
            if ((dirtyFlags & 0x8000004001000L) != 0) {
                // When m is null, the type read earlier (0 by default) is used instead.
                int currentType = m != null ? m.getType() : mType;
                mTypeUser = userTypeFlag != 0 && currentType == userType;
                mTypeDevice = deviceTypeFlag != 0 && currentType == deviceType;
            }
            else {
                mTypeDevice = false;
                mTypeUser = false;
            }
            // The member role is compared with COHOST only when the recorded mRoleNotHost branch
            // is true, so both role exclusions must hold.
            mRoleNotCohost = (dirtyFlags & 0x10000000L) != 0
                    && (m != null ? m.getRole() : mRole) != MeetModel.MeetRole.COHOST;
        }
        else {
            mTypeDevice = false;
            mRoleNotCohost = false;
            mTypeUser = false;
        }

        boolean managedUserMeeting;
        int setHostVisibility;
        if ((dirtyFlags & 0x53L) != 0) {
            // managedUserMeeting holds when a HOST or COHOST viewer looks at a USER member who is
            // in the meeting. It later gates the stop-share row.
            managedUserMeeting = roleManagedMeeting ? mTypeUser : false;
            // from here on mTypeUser also requires a host viewing another member in the meeting
            if (!hostNotSelfMeeting) {
                mTypeUser = false;
            }
            if ((dirtyFlags & 0x53L) != 0) {
                dirtyFlags |= managedUserMeeting ? 4398046511104L : 2199023255552L;
            }
            if ((dirtyFlags & 0x53L) != 0) {
                dirtyFlags |= mTypeUser ? 274877906944L : 137438953472L;
            }
            // The set-host and set-cohost rows share this value. They show only when a host views
            // another USER member who is in the meeting.
            setHostVisibility = mTypeUser ? View.VISIBLE : View.GONE;
        }
        else {
            setHostVisibility = 0;
            managedUserMeeting = false;
        }
        if ((dirtyFlags & 0x67L) != 0) {
            // Chains the role checks. mRoleNotCohost ends up true only if the viewer role is 1 or
            // 2 and the member is neither HOST nor COHOST.
            if (!mRoleNotHost) {
                mRoleNotCohost = false;
            }
            if ((dirtyFlags & 0x67L) != 0) {
                if (mRoleNotCohost) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        else {
            mRoleNotCohost = false;
        }
        // Treats an MCU member like a DEVICE member, but only when the viewer is HOST or COHOST.
        if ((dirtyFlags & 0x10000000000L) != 0) {
            if (mTypeMcu) {
                mTypeDevice = true;
            }
        }
        else {
            mTypeDevice = false;
        }
        if ((dirtyFlags & 0x53L) != 0) {
            // Example: a viewer with an unrelated formatted role looking at a DEVICE member gets
            // false here, so the visit-call row stays hidden.
            if (!sFormatRoleHostOrCohost) {
                mTypeDevice = false;
            }
            if ((dirtyFlags & 0x53L) != 0) {
                if (mTypeDevice) {
                    dirtyFlags |= 0x400000000L;
                }
                else {
                    dirtyFlags |= 0x200000000L;
                }
            }
        }
        else {
            mTypeDevice = false;
        }

        // Bit 0x4000 marks mRoleNotCohost true, which is the only case where the kick-out self
        // check below is needed.
        long kickOutFlag = dirtyFlags & 0x4000L;
        if (kickOutFlag != 0 && s != null) {
            sMyId = s.getMyId();
        }
        boolean memberMeeting;
        boolean mScreening;
        if ((0x40400004000L & dirtyFlags) != 0) {
            if (kickOutFlag != 0) {
                String userId = m != null ? m.getUserId() : mUserId;
                // Redoes the self test for kick-out, independent of the host-only test above. If
                // sMyId is null it falls back to the earlier isSelf, which is false unless that
                // test ran.
                boolean self = sMyId != null ? sMyId.equals(userId) : isSelf;
                memberMeeting = true;
                notSelf = !self;
            }
            else {
                memberMeeting = true;
            }
            // For a device-like member, memberMeeting starts true and becomes false when the state
            // is not MEETING. Otherwise the earlier mStateMeeting is reused.
            if ((dirtyFlags & 0x400000000L) != 0) {
                if ((m != null ? m.getState() : mState) != MeetUserEntity.MemberState.MEETING) {
                    memberMeeting = false;
                }
                if ((dirtyFlags & 0x52L) != 0) {
                    if (memberMeeting) {
                        dirtyFlags |= 0x40000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000000000L;
                    }
                }
            }
            else {
                memberMeeting = mStateMeeting;
            }
            // isScreening is read only when the managedUserMeeting bit is set, and never for a
            // null member.
            if ((0x40000000000L & dirtyFlags) != 0 && m != null) {
                mScreening = m.isScreening();
            }
            else {
                mScreening = false;
            }
        }
        else {
            memberMeeting = mStateMeeting;
            mScreening = false;
        }

        int kickOutVisibility;
        if ((dirtyFlags & 0x67L) != 0) {
            // Kick-out is shown only when the member is not the viewer and mRoleNotCohost holds.
            // For example, viewer role 2, member role HOST gives GONE whatever the ids are.
            if (!mRoleNotCohost) {
                notSelf = false;
            }
            if ((dirtyFlags & 0x67L) != 0) {
                dirtyFlags |= notSelf ? 4294967296L : 2147483648L;
            }
            kickOutVisibility = notSelf ? View.VISIBLE : View.GONE;
        }
        else {
            kickOutVisibility = 0;
        }
        int visitCallVisibility;
        int stopShareVisibility;
        if ((dirtyFlags & 0x53L) != 0) {
            // Visit-call needs a HOST or COHOST viewer, an MCU or DEVICE member and memberMeeting.
            // Stop-share needs managedUserMeeting and a screening member.
            boolean deviceMeeting = mTypeDevice ? memberMeeting : false;
            if (!managedUserMeeting) {
                mScreening = false;
            }
            if ((dirtyFlags & 0x53L) != 0) {
                dirtyFlags |= deviceMeeting ? 16777216L : 8388608L;
            }
            if ((dirtyFlags & 0x53L) != 0) {
                dirtyFlags |= mScreening ? 262144L : 131072L;
            }
            visitCallVisibility = deviceMeeting ? View.VISIBLE : View.GONE;
            stopShareVisibility = mScreening ? View.VISIBLE : View.GONE;
        }
        else {
            stopShareVisibility = 0;
            visitCallVisibility = 0;
        }
        boolean mOnStage;
        // isOnStage is read only when the MEETING branch bit was recorded.
        if ((dirtyFlags & 0x40000000000000L) != 0 && m != null) {
            mOnStage = m.isOnStage();
        }
        else {
            mOnStage = false;
        }
        int modifyMediaVisibility;
        if ((dirtyFlags & 0x52L) != 0) {
            // Audio and video rows share one value. They are VISIBLE only if memberMeeting holds
            // and the member is on stage, for example MEETING but off stage gives GONE.
            if (!memberMeeting) {
                mOnStage = false;
            }
            if ((dirtyFlags & 0x52L) != 0) {
                dirtyFlags |= mOnStage ? 68719476736L : 34359738368L;
            }
            modifyMediaVisibility = mOnStage ? View.VISIBLE : View.GONE;
        }
        else {
            modifyMediaVisibility = 0;
        }

        // Each view is written only when its mask matches the bits of this pass. For example, a
        // pass started only by an s role change (0x4) rewrites nothing but the kick-out row.
        if ((dirtyFlags & 0x42L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imgAudio, audioDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.imgVideo, videoDrawable);
            TextViewBindingAdapter.setText(this.mboundView4, audioText);
            TextViewBindingAdapter.setText(this.mboundView7, videoText);
        }
        // mask 0x4a: everything, member or userName.
        if ((dirtyFlags & 0x4aL) != 0) {
            TextViewBindingAdapter.setText(this.mainTitle, mUserName);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView12, cohostText);
        }
        if ((dirtyFlags & 0x67L) != 0) {
            this.rlKickOut.setVisibility(kickOutVisibility);
        }
        // State changes (0x10) reach this block and the 0x53 one below, but not kick-out, whose
        // mask 0x67 does not include 0x10.
        if ((dirtyFlags & 0x52L) != 0) {
            this.rlModifyAudio.setVisibility(modifyMediaVisibility);
            this.rlModifyName.setVisibility(modifyNameVisibility);
            this.rlModifyVideo.setVisibility(modifyMediaVisibility);
        }
        if ((dirtyFlags & 0x53L) != 0) {
            // Both host rows take the same value, visible only when a HOST viewer sees another
            // USER member in the meeting.
            this.rlSetCohost.setVisibility(setHostVisibility);
            this.rlSetHost.setVisibility(setHostVisibility);
            this.rlStopShare.setVisibility(stopShareVisibility);
            this.rlVisitCall.setVisibility(visitCallVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
