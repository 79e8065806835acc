package io.dorradex.meeting

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.drake.tooltip.toast
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.lxj.xpopup.XPopup
import io.dorradex.meeting.videoseat.model.UserEntity
import io.dorradex.meeting.view.MeetSettingView
import io.dorradex.meeting.view.MemberListView
import io.dorradex.meeting.view.model.MeetUserEntity
import io.dorradex.meeting.view.model.MeetUserEntity.MemberState
import kotlinx.coroutines.launch
import unnamed.click
import unnamed.gone
import unnamed.show

class MeetingActivity : AppCompatActivity(), MeetModel.MeetSignalEvent, MemberListView.OnUserListItemClickListener,
    MeetSettingView.OnMeetSettingChangeListener {

    private var applyUnMuteAudioDialog: CustomDialog? = null
    private var applyUnMuteVideoDialog: CustomDialog? = null
    private var alreadyApplyUnMuteAudioDialog: CustomDialog? = null
    private var alreadyApplyUnMuteVideoDialog: CustomDialog? = null
    private var recordConfirmDialog: CustomDialog? = null
    private var unreadCount = 0

    /**
     * 处理未处理的申请
     */
    private fun handleUnDealApply() {
        lifecycleScope.launch {
            // Members never see pending applies. Passing an empty list wipes entries left from an
            // earlier non-member role.
            if (isMember(viewModel.myRole)) {
                binding.viewUndeal.gone()
                memberListView.notifyMemberApply(arrayListOf())
            } else {
                // Suspends inside lifecycleScope, so the update is dropped if the activity is
                // destroyed first.
                val randomList = viewModel.getApplyList().await()
                if (randomList.isEmpty()) {
                    binding.viewUndeal.gone()
                } else binding.viewUndeal.show()
                // This is called even when the list is empty, so a stale list is cleared along
                // with the badge.
                memberListView.notifyMemberApply(randomList)
            }
        }
    }

    /**
     *  处理解除禁音/禁画申请的结果
     */
    private fun handleApplyResult(result: String, type: String) {
        // Any type other than "audio" is treated as a video apply.
        val voice = if (type == "audio") "禁音" else "禁画"
        if (result == "agree") {
            if (type == "audio") {
                // If the mic is already open, there is no toast and no toggle, but the status is
                // still cleared below.
                if (!viewModel.meetArgs.openMic) {
                    toast("主持人已同意您的解除$voice 申请")
                    onMicrophoneClick(false)
                }
            } else {
                if (!viewModel.meetArgs.openCamera) {
                    toast("主持人已同意您的解除$voice 申请")
                    onCameraClick(false)
                }
            }
        } else {
            toast("主持人不允许解除$voice")
        }

        // Runs for both agree and reject, so the pending-apply status is always cleared. It clears
        // audio when type is "audio" and video otherwise.
        cleanApplyStatus(type == "audio")
    }

    /**
     * 显示人员列表
     */
    private fun showMemberDialog() {
        XPopup.Builder(this@MeetingActivity)
            .hasShadowBg(false) // 去掉半透明背景
            .isViewMode(true)
            .isDestroyOnDismiss(false)
            .asCustom(memberListView)
            .show()
    }

    /**
     * 打开设置页面
     */
    internal fun showSettingDialog() {
        XPopup.Builder(this@MeetingActivity)
            .hasShadowBg(false) // 去掉半透明背景
            .isViewMode(true)
            .isDestroyOnDismiss(false)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false) //是否让弹窗内的EditText自动获取焦点
            .moveUpToKeyboard(false) //是否移动到软键盘上面
            .asCustom(meetSettingView)
            .show()
    }

    /**
     * 弹出聊天的对话框
     */
    internal fun showChatDialog() {
        chatDialog.show()
    }

    /**
     * 展示更多
     */
    private fun showMoreDialog() {
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_more) {
            override fun onBind(dialog: CustomDialog, v: View?) {
                val btnRecord = v?.findViewById<TextView>(R.id.btn_record)
                val btnMessage = v?.findViewById<View>(R.id.btn_message)
                val btnSetting = v?.findViewById<View>(R.id.btn_setting)
                val unreadCNT = v?.findViewById<TextView>(R.id.unread_count)
                if (!isMember(viewModel.myRole)) {
                    btnRecord?.show()
                    // The button text and selected state follow confRecStatus, so the dialog shows
                    // the state at the moment it opens.
                    if (viewModel.meetArgs.confRecStatus == 2) {
                        btnRecord?.text = "结束录制"
                        btnRecord?.isSelected = true
                    } else {
                        btnRecord?.text = "录制"
                        btnRecord?.isSelected = false
                    }
                } else {
                    btnRecord?.gone()
                }

                // Zero hides the badge and clears its text, so an old count never reappears.
                if (unreadCount == 0) {
                    unreadCNT?.run {
                        visibility = View.GONE
                        text = ""
                    }
                } else unreadCNT?.run {
                    visibility = View.VISIBLE
                    text = "$unreadCount"
                }

                btnSetting?.click(SettingClickListener(dialog, this@MeetingActivity))
                btnMessage?.click(MessageClickListener(dialog, this@MeetingActivity))
                btnRecord?.click(RecordClickListener(this@MeetingActivity, dialog))
            }
        }).setAlign(CustomDialog.ALIGN.BOTTOM)
    }

    /**
     * 弹出录制确认框
     * @param isRecording 是否正在录制，点击录制按下调用该方法时，参数传此前的录制状态
     */
    internal fun showRecordConfirmDialog(isRecording: Boolean) {
        // Dismiss the previous dialog before replacing the reference. Otherwise it would stay on
        // screen with no handle left to close it.
        recordConfirmDialog?.dismiss()
        recordConfirmDialog =
            CustomDialog.show(RecordConfirmBind(isRecording, this@MeetingActivity, R.layout.armeet_dialog_base))
    }

    private fun showApplyAudioDialog() {
        // Same rule for each apply dialog: at most one of each kind is showing.
        applyUnMuteAudioDialog?.dismiss()
        applyUnMuteAudioDialog =
            CustomDialog.show(ApplyAudioBind("禁音", this@MeetingActivity, R.layout.armeet_dialog_base))
    }

    private fun showApplyVideoDialog() {
        applyUnMuteVideoDialog?.dismiss()
        applyUnMuteVideoDialog =
            CustomDialog.show(ApplyVideoBind("禁画", this@MeetingActivity, R.layout.armeet_dialog_base))
    }

    internal fun showAlreadyApplyAudioDialog() {
        alreadyApplyUnMuteAudioDialog?.dismiss()
        alreadyApplyUnMuteAudioDialog =
            CustomDialog.show(AlreadyApplyAudioBind("禁音", this@MeetingActivity, R.layout.armeet_dialog_base))
    }

    internal fun showAlreadyApplyVideoDialog() {
        alreadyApplyUnMuteVideoDialog?.dismiss()
        alreadyApplyUnMuteVideoDialog =
            CustomDialog.show(AlreadyApplyVideoBind("禁画", this@MeetingActivity, R.layout.armeet_dialog_base))
    }


    /**
     * 观众和听众上麦
     */
    fun goOnStage() {
        // This guard makes repeated calls a no-op. The flag is set before the views and engine are
        // changed.
        if (!viewModel.isOnStage) {
            showOnStateDialog()
            viewModel.isOnStage = true
            binding.flMessage.gone()
            binding.rbMic.show()
            binding.rbVideo.show()
            binding.rbSetting.gone()
            binding.flMore.show()
            binding.top.imgCameraSwitch.show()
            // The role is switched before joinRtcAndDealAV runs. leaveStage sets it back with 2.
            viewModel.rtcEngine?.setClientRole(1)
            joinRtcAndDealAV(false)
            // The local user is reported to the seat listener and the member list with the same
            // mic and camera flags.
            MeetManager.meetEvent?.onJoinSuccess(
                UserEntity(MeetManager.uid).apply {
                    audioAvailable = viewModel.meetArgs.openMic
                    videoAvailable = viewModel.meetArgs.openCamera
                    cameraAvailable = viewModel.meetArgs.openCamera
                    userAvatar = MeetManager.avatar
                    userName = MeetManager.nickName
                    role = viewModel.myRole
                }
            )
            memberListView.addRemoteUser(
                MeetUserEntity(MeetManager.uid).apply {
                    role = viewModel.myRole
                    userName = MeetManager.nickName
                    userAvatar = MeetManager.avatar
                    audioAvailable = viewModel.meetArgs.openMic
                    videoAvailable = viewModel.meetArgs.openCamera
                    state = MemberState.MEETING
                    onStage = true
                }
            )
        }
    }

    /**
     * 弹出上麦弹窗
     */
    fun showOnStateDialog() {
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_on_stage) {
            override fun onBind(dialog: CustomDialog, v: View?) {

            }
        })

    }

    /**
     * 下麦
     */
    fun leaveStage() {
        // Only acts while on stage, so repeated calls give no duplicate toast or user-left event.
        if (viewModel.isOnStage) {
            toast("主持人已将您下屏")
            viewModel.isOnStage = false
            binding.flMessage.show()
            binding.rbMic.gone()
            binding.top.imgCameraSwitch.gone()
            binding.rbVideo.gone()
            binding.rbSetting.show()
            binding.flMore.gone()
            viewModel.rtcEngine?.setClientRole(2)
            MeetManager.meetEvent?.onUserLeft(MeetManager.uid)
            memberListView.updateRemoteUserJoinState(MeetManager.uid, MemberState.MEETING, false)
        }
    }

    /**
     * 举手
     */
    fun handsUp() {
        lifecycleScope.launch {
            // The flag is set only after the request completes, so taps before that do not return
            // here.
            if (viewModel.isHandsUp) {
                return@launch
            } else {
                viewModel.handsUp().await()
                binding.rbHandsUp.text = "手放下"
                binding.rbHandsUp.setCompoundDrawables(
                    null,
                    resources.getDrawable(R.drawable.armeet_hands_down).apply {
                        // setCompoundDrawables draws using the drawable's own bounds, so they must
                        // be set here or the icon has zero size.
                        setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
                    },
                    null,
                    null
                )
                viewModel.isHandsUp = true
            }
        }
    }
}
