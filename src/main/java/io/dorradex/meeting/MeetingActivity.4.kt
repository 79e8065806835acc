package io.dorradex.meeting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.drake.tooltip.toast
import com.google.gson.JsonParser
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import io.dorradex.meeting.chat.MeetChatMessage
import io.dorradex.meeting.databinding.ArmeetDialogBaseBinding
import io.dorradex.meeting.view.MeetSettingView
import io.dorradex.meeting.view.MemberListView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.ar.rtc.RtcEngine
import unnamed.click
import unnamed.gone
import unnamed.show
import unnamed.toInt

class MeetingActivity : AppCompatActivity(), MemberListView.OnUserListItemClickListener, MeetModel.MeetSignalEvent,
    MeetSettingView.OnMeetSettingChangeListener {

    /**
     * Each assignment refreshes the chat badge. The last value of each branch is what goes into
     * visibility, so a count above zero shows the badge and zero hides it.
     */
    private var unreadCount = 0
        set(value) {
            field = value
            binding.top.tvChatCount.apply {
                visibility = if (field > 0) {
                    gone()
                    View.VISIBLE
                } else {
                    show()
                    View.GONE
                }
                text = field.toString()
            }
        }

    private var audioConfirmDialog: CustomDialog? = null
    private var videoConfirmDialog: CustomDialog? = null
    /**
     * Only contentType 101 is handled as chat. A non-object payload, a missing field or a wrong
     * field type throws, and the whole message is dropped, so a partial MeetChatMessage never
     * reaches the chat view.
     */
    private fun onRtmChannelMessage(message: MeetModel.RtmChannelMessage) {
        try {
            val jObj = JsonParser.parseString(message.message).asJsonObject

            val contentType = jObj.get("contentType").asInt
            // require throws IllegalArgumentException, which the catch below swallows like any
            // parse error.
            require(contentType == 101) {
                "content type must be 101"
            }

            val msg = MeetChatMessage(
                fromAvatarUrl = jObj.get("avatar").asString,
                fromUserName = jObj.get("nickName").asString,
                content = jObj.get("content").asString,
                sendTime = jObj.get("sendTime").asLong,
                fromUserId = jObj.get("fromUId").asString
            )
            chatView.receivedMsg(msg)
            // Messages that arrive while the chat dialog is open are not counted as unread.
            if (!chatDialog.isShow) {
                unreadCount++
            }
        } catch (e: Exception) {
            // malformed or non-chat messages are ignored
        }
    }


    /**
     * isClose true means the mic goes off. The event listener and member list take the inverse,
     * meaning audio enabled.
     */
    private fun onMicrophoneClick(isClose: Boolean) {
        updateAudioButton(isClose)
        viewModel.openLocalAudio(isClose)
        MeetManager.meetEvent?.onUserAudioStateChanged(MeetManager.uid, isClose.not())
        memberListView?.updateRemoteUserAudio(MeetManager.uid, isClose.not())
    }

    private fun onCameraClick(isClose: Boolean) {
        updateVideoButton(isClose)
        viewModel.openLocalVideo(isClose)
        MeetManager.meetEvent?.onUserVideoStateChanged(MeetManager.uid, isClose.not())
        memberListView.updateRemoteUserVideo(MeetManager.uid, isClose.not())
        // The camera switch button is shown only while the local camera is on.
        if (isClose) {
            binding.top.imgCameraSwitch.gone()
        } else {
            binding.top.imgCameraSwitch.show()
        }
    }

    private fun updateAudioButton(isClose: Boolean) {
        binding.rbMic.isSelected = isClose
    }

    private fun updateVideoButton(isClose: Boolean) {
        binding.rbVideo.isSelected = isClose
    }

    private fun copyContentToClipboard(content: String) {
        val clipboardManager =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val clipData = ClipData.newPlainText("Label", content)
        clipboardManager.setPrimaryClip(clipData)
        toast("已复制会议ID")
    }

    private fun showExitDialog() {
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.armeet_dialog_base) {
            override fun onBind(dialog: CustomDialog?, v: View?) {
                ArmeetDialogBaseBinding.bind(v!!).apply {
                    tvTitle.text = "离开"
                    // Members get a plain leave prompt. Other roles choose between leaving, on the
                    // cancel button, and ending the meeting for everyone, on the confirm button.
                    tvContent.text = if (isMember(viewModel.myRole)) {
                        "您确定离开会议吗？"
                    } else {
                        "请选择离开或结束会议"
                    }
                    tvCancel.text = if (isMember(viewModel.myRole)) {
                        "取消"
                    } else {
                        "离开会议"
                    }
                    tvConfirm.text = if (isMember(viewModel.myRole)) {
                        "确定"
                    } else {
                        "结束会议"
                    }

                    // For non-members the cancel button still leaves, and it notifies the server.
                    tvCancel.click {
                        dialog?.dismiss()
                        if (!isMember(viewModel.myRole)) {
                            leave(true)
                        }
                    }
                    tvConfirm.click {
                        dialog?.dismiss()
                        if (isMember(viewModel.myRole)) {
                            leave(true)
                        } else {
                            finishMeet()
                        }
                    }
                }
            }
        })
    }

    /**
     * The engine is destroyed and the RTM channel left before the optional server call. The call
     * is awaited so finish() runs only after it completes. finish() is switched back to the main
     * thread.
     */
    internal fun leave(needSendServer: Boolean = false) {
        lifecycleScope.launch(Dispatchers.IO) {
            RtcEngine.destroy()
            viewModel.rtmChannel?.leave()
            if (needSendServer) viewModel.leaveMeet().await()

            withContext(Dispatchers.Main) {
                finish()
            }
        }
    }

    /**
     * The server-side delete is awaited before the activity finishes.
     */
    internal fun finishMeet() {
        lifecycleScope.launch(Dispatchers.IO) {
            RtcEngine.destroy()
            viewModel.deleteMeet().await()

            withContext(Dispatchers.Main) {
                finish()
            }
        }
    }

    /**
     * When isRec is set and mute is false, the mic opens only after the user confirms, and only if
     * meetArgs.openMic is false. If openMic is true, nothing is changed here. A refusal sends a
     * reject message to uid.
     */
    private fun recMuteAudio(mute: Boolean, isRec: Boolean = false, uid: String = "") {
        if (mute) {
            if (isRec) toast("主持人已将您禁音")
            onMicrophoneClick(true)
        } else {
            if (isRec) {
                cleanApplyStatus(true)
                if (!viewModel.meetArgs.openMic) {
                    showAudioOpenConfirmDialog(false) {
                        if (it) {
                            onMicrophoneClick(false)
                        } else {
                            viewModel.sendRejectMessage(true, uid)
                        }
                    }
                }
            } else {
                onMicrophoneClick(false)
            }
        }
    }

    private fun recMuteAllAudio(mute: Boolean, isRec: Boolean = false, uid: String = "") {
        // The global audio mute state is stored first, for both mute and unmute.
        viewModel.meetArgs.confAudMuteState = mute.toInt()
        if (mute) {
            onMicrophoneClick(true)
            // Muting closes any pending unmute prompt, so a stale invitation can't be accepted
            // afterwards.
            audioConfirmDialog?.dismiss()
        } else {
            if (isRec) {
                cleanApplyStatus(true)
                // 非听众身份，会议未打开麦克风
                if (!viewModel.meetArgs.openMic
                    && (viewModel.meetArgs.meetMode == MeetModel.MeetMode.COMMON ||
                            viewModel.meetArgs.meetMode == MeetModel.MeetMode.HOST && viewModel.isOnStage())
                ) {
                    showAudioOpenConfirmDialog(true) {
                        if (it) {
                            onMicrophoneClick(false)
                        } else {
                            viewModel.sendRejectMessage(true, uid)
                        }
                    }
                }
            } else onMicrophoneClick(false)
        }
    }

    private fun recMuteVideo(mute: Boolean, isRec: Boolean = false, uid: String = "") {
        if (mute) {
            if (isRec) toast("主持人已关闭您的视频")
            onCameraClick(true)
        } else {
            if (isRec) {
                cleanApplyStatus(false)
                if (!viewModel.meetArgs.openCamera) {
                    showVideoOpenConfirmDialog(false) {
                        if (it) {
                            onCameraClick(false)
                        } else {
                            viewModel.sendRejectMessage(false, uid)
                        }
                    }
                }
            } else {
                onCameraClick(false)
            }
        }
    }

    private fun recMuteAllVideo(mute: Boolean, isRec: Boolean = false, uid: String = "") {
        // The global video mute state is stored first. Muting also closes any pending open-camera
        // prompt.
        viewModel.meetArgs.confVidMuteState = mute.toInt()
        if (mute) {
            onCameraClick(true)
            videoConfirmDialog?.dismiss()
        } else {
            if (isRec) {
                cleanApplyStatus(false)
                // 非听众身份，会议未打开视频
                if (!viewModel.meetArgs.openCamera
                    && (viewModel.meetArgs.meetMode == MeetModel.MeetMode.COMMON ||
                            viewModel.meetArgs.meetMode == MeetModel.MeetMode.HOST && viewModel.isOnStage())
                ) {
                    showVideoOpenConfirmDialog(true) {
                        if (it) {
                            onCameraClick(false)
                        } else {
                            viewModel.sendRejectMessage(false, uid)
                        }
                    }
                }
            } else onCameraClick(false)
        }
    }


    private fun leaveMeeting(message: String) {
        toast(message)
        leave(false)
    }


    private fun showAudioOpenConfirmDialog(isAll: Boolean, callBack: (Boolean) -> Unit) {
        // Only one audio prompt is pending at a time. The field always holds the latest one, which
        // is what recMuteAllAudio dismisses.
        audioConfirmDialog?.dismiss()
        audioConfirmDialog = CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.armeet_dialog_base) {
            override fun onBind(dialog: CustomDialog?, v: View?) {
                ArmeetDialogBaseBinding.bind(v!!).apply {
                    tvTitle.text = "提示"
                    tvContent.text = if (isAll) {
                        "主持人已解除全体静音，是否打开麦克风？"
                    } else {
                        "主持人邀请您打开麦克风"
                    }
                    tvCancel.text = "取消"
                    tvConfirm.text = "确定"

                    // The dialog is dismissed before the callback runs.
                    tvCancel.click {
                        dialog?.dismiss()
                        callBack(false)
                    }
                    tvConfirm.click {
                        dialog?.dismiss()
                        callBack(true)
                    }
                }
            }
        })
        // The dialog can't be cancelled, so it is closed only through one of its two buttons,
        // which always run the callback.
        audioConfirmDialog?.setCancelable(false)
        audioConfirmDialog?.show()
    }

    private fun showVideoOpenConfirmDialog(isAll: Boolean, callBack: (Boolean) -> Unit) {
        // Only one video prompt is pending at a time. The field holds the latest one, which is
        // what recMuteAllVideo dismisses.
        videoConfirmDialog?.dismiss()
        videoConfirmDialog = CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.armeet_dialog_base) {
            override fun onBind(dialog: CustomDialog?, v: View?) {
                ArmeetDialogBaseBinding.bind(v!!).apply {
                    tvTitle.text = "提示"
                    tvContent.text = if (isAll) {
                        "主持人已解除全体关闭视频，是否打开摄像头？"
                    } else {
                        "主持人邀请您打开摄像头"
                    }
                    tvCancel.text = "取消"
                    tvConfirm.text = "确定"

                    tvCancel.click {
                        dialog?.dismiss()
                        callBack(false)
                    }
                    tvConfirm.click {
                        dialog?.dismiss()
                        callBack(true)
                    }
                }
            }
        })
        videoConfirmDialog?.setCancelable(false)
        videoConfirmDialog?.show()
    }

}
