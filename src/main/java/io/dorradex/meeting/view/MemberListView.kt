/*
 * Shows a bottom sheet that lists meeting participants and keeps that list in step with meeting
 * events. The host screen pushes changes through addRemoteUser, removeRemoteUser, kickOutUser and
 * the update methods. Each of these changes a MeetUserEntity in userList, then refreshes it
 * through notifyChange or an adapter notify, and many of them call sort afterwards. User actions
 * flow back out through OnUserListItemClickListener: tapping a row opens a manager popup for that
 * member, and the mute-all and invite controls open dialogs. The binding only exists after
 * onCreate, so every view access is null-safe, and the adapter is given userList in onCreate.
 */
package io.dorradex.meeting.view

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.tooltip.toast
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import io.dorradex.meeting.MeetManager
import io.dorradex.meeting.MeetModel
import io.dorradex.meeting.MeetingActivity
import io.dorradex.meeting.R
import io.dorradex.meeting.databinding.ArmeetDialogInviteTypeBinding
import io.dorradex.meeting.databinding.ArmeetViewRoomRemoteUserListBinding
import io.dorradex.meeting.isCOHOST
import io.dorradex.meeting.isHost
import io.dorradex.meeting.isMember
import io.dorradex.meeting.model.ApplyMemberBean
import io.dorradex.meeting.model.MeetArgs
import io.dorradex.meeting.view.dialog.InviteH323Dialog
import io.dorradex.meeting.view.dialog.InviteMonitorDialog
import io.dorradex.meeting.view.dialog.InviteVoipDialog
import io.dorradex.meeting.view.dialog.MeetModifyNameDialog
import io.dorradex.meeting.view.dialog.MemberApplyPop
import io.dorradex.meeting.view.dialog.MemberManagerPop
import io.dorradex.meeting.view.dialog.OrgDialog
import io.dorradex.meeting.view.dialog.OrgMemberModel
import io.dorradex.meeting.view.model.MeetUserEntity
import unnamed.click
import unnamed.gone
import unnamed.show
import unnamed.toMuteInt
import org.json.JSONArray

/**
 * The constructor values go into the mutable meetArgs and mListener properties. All later code
 * reads those properties, so reassigning them changes what later clicks and dialogs use.
 */
class MemberListView(
    context: Context,
    meetArgs: MeetArgs,
    listener: OnUserListItemClickListener
) : BottomPopupView(context) {

    /**
     * Stays null until onCreate binds popupImplView, so the update methods can run before the
     * sheet is shown without touching views.
     */
    private var binding: ArmeetViewRoomRemoteUserListBinding? = null
    /**
     * Holds the most recently opened member manager popup. Its tag is the member's userId, which
     * lets kickOutUser close it when that member is removed.
     */
    var memberManagerDialog: BasePopupView? = null
    /**
     * This is the single source of rows for the adapter. The adapter positions match this order,
     * and sort keeps them in step.
     */
    val userList = mutableListOf<MeetUserEntity>()
    /**
     * Holds the latest pending requests from notifyMemberApply. onCreate reads it so the banner
     * can appear if requests arrived before the sheet was built.
     */
    private val applyList = mutableListOf<ApplyMemberBean>()
    /**
     * Built on first use and reused afterwards. It takes the value of mListener at that moment, so
     * later reassigning mListener does not reach it.
     */
    private val memberApplyDialog by lazy {
        MemberApplyPop(
            context,
            mListener
        )
    }
    var mListener: OnUserListItemClickListener? = listener
    var meetArgs: MeetArgs? = meetArgs
    override fun onCreate() {
        super.onCreate()
        binding = ArmeetViewRoomRemoteUserListBinding.bind(popupImplView)
        meetArgs?.let { binding?.m = it }
        // The apply banner only applies to non-member roles. For members, rlApply keeps whatever
        // visibility the layout gives it.
        if (meetArgs?.let { !it.formatRole.isMember } == true) {
            if (applyList.size > 0) {
                binding?.tvAction?.text = applyList.first().nowAction
                binding?.rlApply?.show()
            } else {
                binding?.rlApply?.gone()
            }
        }
        binding?.rvUserList?.linear()?.setup {
            addType<MeetUserEntity> {
                R.layout.armeet_item_remote_user_list
            }
            onClick(R.id.ll_root) {
                meetArgs?.let {
                    // absoluteAdapterPosition indexes userList directly. This is only correct
                    // while the adapter rows match userList order, which notifyDataSetChanged in
                    // sort maintains.
                    val member = userList[absoluteAdapterPosition]
                    // A plain member may only open their own row. Tapping anyone else's row only
                    // shows a toast.
                    if (it.formatRole.isMember && member.userId != it.myId) {
                        "无权限操作其他人".toast()
                        return@onClick
                    }
                    // A co-host may open the host's row only while the host's state is MEETING.
                    if (it.formatRole.isCOHOST && member.role.isHost) {
                        if (member.state != MeetUserEntity.MemberState.MEETING) {
                            "主持人不在会议中".toast()
                            return@onClick
                        }
                    }
                    // The popup is destroyed on dismiss. Its callback closes this whole sheet when
                    // the action was a kick.
                    memberManagerDialog = XPopup.Builder(context).hasShadowBg(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(
                            MemberManagerPop(
                                context,
                                it,
                                member,
                                mListener
                            ) { isKick ->
                                if (isKick) {
                                    dismiss()
                                }
                            }).show()
                    // The tag is set after show() so kickOutUser can match this popup to a userId.
                    memberManagerDialog?.tag = member.userId
                }
            }
        }?.models = userList
        // The count in the title is set here and refreshed again only by addRemoteUser and
        // kickOutUser.
        binding?.mainTitle?.text = "成员(${userList.size})"
        binding?.ivClose?.click {
            dismiss()
        }
        binding?.btnMuteAudioAll?.click {
            // The button label chooses the path. When it equals the confirm label that
            // showMuteAllSureDialog uses, a confirmation dialog opens. Otherwise the toggle is
            // sent at once with forbidden 0, and mute is true unless confAudMuteState is 1. For
            // example, a state of 1 sends false and a state of 0 sends true.
            if (binding?.btnMuteAudioAll?.text == "全体静音") {
                showMuteAllSureDialog(true)
            } else {
                meetArgs?.let {
                    mListener?.onMuteAllUserAudio(it.confAudMuteState != 1, 0)
                }
            }
        }
        // Same label check as the audio button, using confVidMuteState for the mute flag.
        binding?.btnMuteVideoAll?.click {
            if (binding?.btnMuteVideoAll?.text == "全体禁画") {
                showMuteAllSureDialog(false)
            } else {
                meetArgs?.let {
                    mListener?.onMuteAllUserVideo(it.confVidMuteState != 1, 0)
                }
            }
        }
        // Opens the lazily built apply popup, which receives its entries through
        // notifyMemberApply.
        binding?.rlApply?.click {
            XPopup.Builder(context).hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(memberApplyDialog).show()
        }
        binding?.btnInvite?.click {
            showInviteTypeDialog()
        }
    }

    private fun showInviteTypeDialog() {
        // Shows the invite chooser. Each option opens its own invite dialog first and then
        // dismisses the chooser.
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.armeet_dialog_invite_type) {
            override fun onBind(dialog: CustomDialog?, v: View?) {
                // Assumes the dialog passes the inflated layout view; a null v would throw here.
                val mBind = ArmeetDialogInviteTypeBinding.bind(v!!)
                mBind.ivClose.click {
                    dialog?.dismiss()
                }
                mBind.rlInvitePeople.click {
                    showInviteMemberDialog()
                    dialog?.dismiss()
                }
                mBind.rlInviteMonitor.click {
                    showInviteMonitorDialog()
                    dialog?.dismiss()
                }
                mBind.rlInvitePhone.click {
                    showInviteVoipDialog()
                    dialog?.dismiss()
                }
                mBind.rlInviteSanersan.click {
                    showInviteMcuDialog()
                    dialog?.dismiss()
                }
            }
        }).setMaskColor(android.graphics.Color.parseColor("#80000000"))
            .setAlign(CustomDialog.ALIGN.BOTTOM)
    }

    /**
     * Passes the current USER-type members, converted to OrgMemberModel, so the picker knows who
     * is already in the meeting. Each entity it returns goes through addRemoteUser.
     */
    fun showInviteMemberDialog() {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .isLightStatusBar(true).asCustom(
                OrgDialog(
                    activity, userList.filter {
                        it.type == MeetUserEntity.MemberType.USER.type
                    }.toMutableList().map {
                        OrgMemberModel(it.userId, it.userName, it.userAvatar)
                    }.toMutableList(),
                    meetArgs?.meetId ?: "", true
                ) { list ->
                    list.forEach { user ->
                        addRemoteUser(user)
                    }
                }
            ).show()
    }

    /**
     * Gives the dialog the existing JIANKONG-type entries and adds back whatever entities it
     * returns.
     */
    fun showInviteMonitorDialog() {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .isLightStatusBar(true).asCustom(
                InviteMonitorDialog(activity, meetArgs, userList.filter {
                    it.type == MeetUserEntity.MemberType.JIANKONG.type
                }.toMutableList()) {
                    it.forEach { u ->
                        addRemoteUser(u)
                    }
                }
            ).show()
    }

    /**
     * Passes two separate lists, DEVICE-type and MCU-type entries, and adds the returned entities
     * through addRemoteUser.
     */
    fun showInviteMcuDialog() {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .isLightStatusBar(true).asCustom(
                InviteH323Dialog(activity, meetArgs, userList.filter {
                    it.type == MeetUserEntity.MemberType.DEVICE.type
                }.toMutableList(), userList.filter {
                    it.type == MeetUserEntity.MemberType.MCU.type
                }.toMutableList()) {
                    it.forEach { u ->
                        addRemoteUser(u)
                    }
                }
            ).show()
    }

    /**
     * This dialog has no result callback, so nothing is added to userList from here.
     */
    fun showInviteVoipDialog() {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .isLightStatusBar(true).asCustom(
                InviteVoipDialog(
                    activity, meetArgs
                )
            ).show()
    }

    /**
     * The checkbox starts checked. On confirm the dialog is dismissed first, then the listener
     * receives the mute flag derived from meetArgs and the checkbox state converted by toMuteInt
     * as the forbidden value.
     */
    fun showMuteAllSureDialog(isAudio: Boolean) {
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_all_mute) {
            override fun onBind(dialog: CustomDialog?, v: View?) {
                val mTitle = v?.findViewById<TextView>(R.id.tv_title)
                val mTips = v?.findViewById<TextView>(R.id.tv_content)
                val mCheckBox = v?.findViewById<CheckBox>(R.id.check_mute)
                val mCancel = v?.findViewById<Button>(R.id.btn_negative)
                val mOk = v?.findViewById<Button>(R.id.btn_positive)
                mCheckBox?.isChecked = true
                if (isAudio) {
                    mTitle?.text = "全体静音"
                    mTips?.text = "所有以及新加入的成员将被静音"
                    mOk?.text = "全体静音"
                } else {
                    mTitle?.text = "全体禁画"
                    mTips?.text = "所有以及新加入的成员将被禁画"
                    mOk?.text = "全体禁画"
                }
                mCancel?.click {
                    dialog?.dismiss()
                }
                mOk?.click {
                    dialog?.dismiss()
                    if (isAudio) {
                        meetArgs?.let {
                            mListener?.onMuteAllUserAudio(
                                it.confAudMuteState != 1,
                                mCheckBox!!.isChecked.toMuteInt()
                            )
                        }
                    } else {
                        meetArgs?.let {
                            mListener?.onMuteAllUserVideo(
                                it.confVidMuteState != 1,
                                mCheckBox!!.isChecked.toMuteInt()
                            )
                        }
                    }
                }
            }
        }).setMaskColor(android.graphics.Color.parseColor("#80000000"))
    }

    /**
     * The new name goes to onUserNameChange, not to userList; updateRemoteUserName applies it
     * later. The context must be a MeetingActivity, or the cast throws.
     */
    private fun showModifyNameDialog(uid: String, name: String) {
        val modify = MeetModifyNameDialog()
        modify.setName(name) {
            mListener?.onUserNameChange(uid, it)
        }
        (context as MeetingActivity).supportFragmentManager.let {
            modify.show(
                it, ""
            )
        }
    }

    /**
     * Presence is checked with MeetUserEntity equality, while the update path finds the entry by
     * userId. Copying the fields onto the existing object keeps the same instance bound to its
     * row. A new host is inserted at index 0 and anyone else is appended, but sort then reorders
     * the whole list anyway.
     */
    fun addRemoteUser(memberEntity: MeetUserEntity) {
        if (userList.contains(memberEntity)) {
            userList.firstOrNull { it.userId == memberEntity.userId }?.let {
                it.state = memberEntity.state
                it.role = memberEntity.role
                it.isAudioAvailable = memberEntity.isAudioAvailable
                it.isVideoAvailable = memberEntity.isVideoAvailable
                it.isRecoding = memberEntity.isRecoding
                it.isOnStage = memberEntity.isOnStage
                it.type = memberEntity.type
                it.notifyChange()
                sort()
            }
        } else {
            Log.d("addRemoteUser", memberEntity.userId + memberEntity.userName)
            if (memberEntity.role.isHost) {
                userList.add(0, memberEntity)
                binding?.rvUserList?.bindingAdapter?.notifyItemInserted(0)
            } else {
                if (userList.add(memberEntity)) {
                    binding?.rvUserList?.bindingAdapter?.notifyItemInserted(userList.size - 1)
                }
            }
            sort()
            binding?.mainTitle?.text = "成员(${userList.size})"
        }
    }

    /**
     * Returns the listed entity when one exists. Otherwise it builds a fresh entity that is not
     * added to userList.
     */
    fun getRemoteMember(uid: String, name: String): MeetUserEntity {
        return userList.find { it.userId == uid } ?: MeetUserEntity(
            uid,
            name
        )
    }

    /**
     * Keeps the row and marks it OUT, so sort moves it below everyone in the MEETING state instead
     * of deleting it.
     */
    fun removeRemoteUser(uid: String) {
        userList.firstOrNull { it.userId == uid }?.let {
            it.state = MeetUserEntity.MemberState.OUT
            it.notifyChange()
        }
        sort()
    }

    /**
     * Both indexOf and remove locate the entry through MeetUserEntity equality, using a probe
     * built from uid only. If nothing matches, remove returns false and no notify runs with the -1
     * index.
     */
    fun kickOutUser(uid: String) {
        val indexOf = userList.indexOf(MeetUserEntity(uid))
        if (userList.remove(
                MeetUserEntity(uid)
            )
        ) {
            binding?.rvUserList?.bindingAdapter?.notifyItemRemoved(indexOf)
            // Refreshes every row from the removed index onward because their positions shifted up
            // by one.
            binding?.rvUserList?.bindingAdapter?.notifyItemRangeChanged(
                indexOf,
                userList.size
            )
            binding?.mainTitle?.text = "成员(${userList.size})"
            // Closes the manager popup only when it belongs to the removed user.
            if (memberManagerDialog != null && memberManagerDialog?.tag == uid) {
                memberManagerDialog?.dismiss()
            }
        }
    }

    /**
     * Video notifies only when the value actually changes, unlike the audio, name and screen
     * updates, which always notify.
     */
    fun updateRemoteUserVideo(uid: String, isOpen: Boolean) {
        userList.firstOrNull { it.userId == uid }?.let {
            if (it.isVideoAvailable != isOpen) {
                it.isVideoAvailable = isOpen
                it.notifyChange()
            }
        }
    }

    fun updateRemoteUserAudio(uid: String, isOpen: Boolean) {
        userList.firstOrNull { it.userId == uid }?.let {
            it.isAudioAvailable = isOpen
            it.notifyChange()
        }
    }

    fun updateRemoteUserName(uid: String, userName: String) {
        userList.firstOrNull { it.userId == uid }?.let {
            it.userName = userName
            it.notifyChange()
        }
    }

    fun updateRemoteUserScreen(uid: String, screen: Boolean) {
        userList.firstOrNull { it.userId == uid }?.let {
            it.isScreening = screen
            it.notifyChange()
        }
    }

    /**
     * State and stage are both sort keys, so the list is reordered after each change.
     */
    fun updateRemoteUserJoinState(
        uid: String,
        state: MeetUserEntity.MemberState,
        isOnStage: Boolean
    ) {
        userList.firstOrNull { it.userId == uid }?.let {
            it.state = state
            it.isOnStage = isOnStage
            it.notifyChange()
            sort()
        }
    }

    fun updateMaster(uid: String, role: MeetModel.MeetRole) {
        try {
            // A copy is walked, since sort() below reorders userList itself.
            userList.toList().forEach {
                if (it.userId == uid) {
                    it.role = role
                    // When the changed user is the local user, the audio/video manager bar is
                    // shown for host and co-host roles and hidden for members.
                    if (uid == MeetManager.uid) {
                        if (role.isMember) {
                            binding?.llAvManager?.gone()
                        } else {
                            binding?.llAvManager?.show()
                        }
                    }
                    it.notifyChange()
                    sort()
                }
            }
        } catch (e: Exception) {

        }
    }

    fun updateRecordStatus(uid: String, state: Int) {
        userList.firstOrNull { it.userId == uid }?.let {
            // state 2 means recording
            it.isRecoding = state == 2
            it.notifyChange()
        }
    }

    /**
     * sortWith is stable, so entries that tie on every key keep their current relative order. In
     * COMMON mode, with A as another user who is MEETING and a member, B as another user who is
     * WAIT and host, and C as self and OUT, the order becomes C, A, B. In any other mode, being on
     * stage ranks right after being self.
     */
    fun sort() {
        if (meetArgs?.meetMode == MeetModel.MeetMode.COMMON) {
            userList.sortWith(compareByDescending<MeetUserEntity> { it.isSelf }
                .thenByDescending { it.state == MeetUserEntity.MemberState.MEETING }
                .thenByDescending { it.role == MeetModel.MeetRole.HOST }
                .thenByDescending { it.role == MeetModel.MeetRole.COHOST }
                .thenByDescending { it.state == MeetUserEntity.MemberState.WAIT }
            )
        } else {
            userList.sortWith(compareByDescending<MeetUserEntity> { it.isSelf }
                .thenByDescending { it.isOnStage }
                .thenByDescending { it.state == MeetUserEntity.MemberState.MEETING }
                .thenByDescending { it.role == MeetModel.MeetRole.HOST }
                .thenByDescending { it.role == MeetModel.MeetRole.COHOST }
                .thenByDescending { it.state == MeetUserEntity.MemberState.WAIT }
            )
        }
        // A full refresh is used because sorting can move any row to any position.
        binding?.rvUserList?.bindingAdapter?.notifyDataSetChanged()
    }

    /**
     * Replaces the stored requests before touching views. If meetArgs is null, the list is only
     * stored. For a non-member with entries, the banner shows the first entry's nowAction. With an
     * empty list, or for a member, the banner is hidden and the popup is dismissed, which builds
     * it if it was never used.
     */
    fun notifyMemberApply(list: MutableList<ApplyMemberBean>) {
        applyList.clear()
        applyList.addAll(list)
        meetArgs?.let {
            if (!it.formatRole.isMember) {
                if (list.size > 0) {
                    binding?.rlApply?.show()
                    memberApplyDialog.addList(list)
                    binding?.tvAction?.text = list.first().nowAction
                } else {
                    memberApplyDialog.dismiss()
                    binding?.rlApply?.gone()
                }
            } else {
                memberApplyDialog.dismiss()
                binding?.rlApply?.gone()
            }
        }
    }

    override fun getImplLayoutId() = R.layout.armeet_view_room_remote_user_list

    /**
     * Caps the sheet at 75% of the screen height; on a 2400 px screen that is 1800 px.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(context) * 0.75f).toInt()
    }

    /**
     * The forbidden argument of the mute-all callbacks is 0 from the direct toggle, or the
     * checkbox value converted by toMuteInt from the confirmation dialog.
     */
    interface OnUserListItemClickListener {
        fun onMuteUserAudio(mute: Boolean, userId: String)
        fun onSetUserHost(userId: String)
        fun onSetUserCoHost(set: Boolean, userId: String)
        fun onKickUser(userId: String, userName: String)
        fun onMuteUserVideo(mute: Boolean, userId: String)
        fun onMuteAllUserAudio(mute: Boolean, forbidden: Int)
        fun onMuteChat(mute: Boolean)
        fun onMuteAllUserVideo(mute: Boolean, forbidden: Int)
        fun onUserNameChange(userId: String, userName: String)
        fun onShowCallPopView(uid: String)
        fun onAcceptAudio(uIds: JSONArray, isAll: Boolean)
        fun onAcceptVideo(uIds: JSONArray, isAll: Boolean)
        fun onRejectAudio(uIds: JSONArray, isAll: Boolean)
        fun onRejectVideo(uIds: JSONArray, isAll: Boolean)
        fun onStopUserScreenShare(uid: String)
    }
}
