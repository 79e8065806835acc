package io.dorradex.meeting

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.drake.tooltip.toast
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.petterp.floatingx.FloatingX
import io.dorradex.meeting.databinding.ArmeetDialogBaseBinding
import io.dorradex.meeting.databinding.ArmeetItemScreenshareBinding
import io.dorradex.meeting.videoseat.model.UserEntity
import io.dorradex.meeting.videoseat.ui.view.VideoView
import io.dorradex.meeting.view.MeetSettingView
import io.dorradex.meeting.view.MemberListView
import io.dorradex.meeting.view.dialog.ZoomVideoDialog
import io.dorradex.meeting.view.model.MeetUserEntity
import kotlinx.coroutines.launch
import unnamed.click
import unnamed.gone
import unnamed.show

class MeetingActivity : AppCompatActivity(), MemberListView.OnUserListItemClickListener,
    MeetModel.MeetSignalEvent, MeetSettingView.OnMeetSettingChangeListener {

    private var vpAdapter: VpAdapter? = null
    private var zoomVideoPop: ZoomVideoDialog? = null
    private val pageList = mutableListOf<RelativeLayout>()

    private fun onScreenShareStarted(host: MeetingActivity, user: MeetUserEntity) {
        val itemBinding = ArmeetItemScreenshareBinding.inflate(host.layoutInflater).apply {
            m = host.viewModel.screenShareModel
        }

        val videoView = VideoView(host, host.viewModel.rtcEngine).apply {
            this.userId = user.userId
            selfView = false
            enableScale(true)
            setWaitBindGroup(itemBinding.flContainer)
            refreshParent()
        }

        // The share page always takes index 0, so the seat pages shift right and removal in
        // onScreenShareStopped can drop index 0.
        pageList.add(0, itemBinding.root)
        host.vpAdapter?.notifyItemInserted(0)
        host.binding.vpContent.isUserInputEnabled = true
        // Posted so the jump to page 0 runs after the pager has taken in the inserted item.
        host.binding.vpContent.post {
            host.binding.vpContent.setCurrentItem(0, true)
        }

        // The share page adds one to the seat view's pages, so 3 seat pages become 4 dots; without
        // a list the seat view counts as one page, giving 2.
        if (host.seatView.isShowList) {
            host.binding.circleIndicator.apply {
                show()
                setPageNum(host.seatView.circleIndicator.pageNum + 1)
                onPageScrolled(0, 0F)
            }
        } else {
            host.binding.circleIndicator.apply {
                show()
                setPageNum(2)
                onPageScrolled(0, 0F)
            }
        }

        // Only the part before the first underscore is the member id, so "12_a" updates member
        // "12".
        host.memberListView.updateRemoteUserScreen(user.userId.split("_")[0],true)

        host.seatView.notifyScreenShare(true)
    }

    private fun onScreenShareStopped(host: MeetingActivity, userId: String) {
        // The user's own share only hides the self-share overlay; for others page 0 is removed,
        // and only when the list is not empty.
        if (userId.split("_")[0]==MeetManager.uid) {
            host.binding.rlSelfShare.gone()
        } else if (pageList.size > 0) {
            pageList.removeAt(0)
            host.vpAdapter?.notifyItemRemoved(0)
        }

        host.seatView.notifyScreenShare(false)

        host.memberListView.updateRemoteUserScreen(userId.split("_")[0],false)

        // One dot is dropped for the removed page and the seat view's position is restored; with
        // one page or no list the indicator is hidden.
        if (host.seatView.isShowList && host.seatView.circleIndicator.pageNum > 1) {
            host.binding.circleIndicator.setPageNum(host.binding.circleIndicator.pageNum - 1)
            host.binding.circleIndicator.onPageScrolled(
                host.seatView.circleIndicator.mCurrentPosition,
                0F
            )
        } else {
            host.binding.circleIndicator.gone()
        }
    }

    private fun onUserJoined(host: MeetingActivity, user: UserEntity) {
        MeetManager.meetEvent?.onUserJoin(user)
        // Ids containing this marker still reach meetEvent but never enter the member list.
        if (!user.userId.contains("share666")){
            host.memberListView.addRemoteUser(MeetUserEntity(user.userId).apply {
                role = user.role
                userName = user.userName
                userAvatar = user.userAvatar
                audioAvailable = user.isAudioAvailable
                videoAvailable = user.isVideoAvailable
                state = MeetUserEntity.MemberState.MEETING
                onStage = true
                type = user.type
            })
        }
    }

    private fun onUserLeft(host: MeetingActivity, userId: String) {
        MeetManager.meetEvent?.onUserLeft(userId)
        host.memberListView.removeRemoteUser(userId)
        if (host.callPopView.uid == userId) {
            // The "call" window is only controlled after it is known to be installed, and hidden
            // only while shown.
            if (FloatingX.isInstalled("call") && FloatingX.control("call").isShow())
                FloatingX.control("call").hide()
        }
        if (zoomVideoPop?.user?.userId == userId) {
            zoomVideoPop?.dismiss()
        }
    }

    private fun onUserVideoStateChanged(host: MeetingActivity, userId: Pair<String, Boolean>) {
        Log.d("****==*****", "video state:" + userId.first + " - " + userId.second)
        MeetManager.meetEvent?.onUserVideoStateChanged(userId.first, userId.second)
        host.memberListView.updateRemoteUserVideo(userId.first, userId.second)
    }

    private fun onUserAudioStateChanged(host: MeetingActivity, userId: Pair<String, Boolean>) {
        host.memberListView.updateRemoteUserAudio(userId.first, userId.second)
        MeetManager.meetEvent?.onUserAudioStateChanged(userId.first, userId.second)
    }

    /**
     * 获取成员列表
     */
    fun getMeetMemberList() {
        lifecycleScope.launch {
            // A null result adds nobody. A mute state of 0 means available, and screenState 1
            // means sharing.
            viewModel.getMeetMemberList().await()?.let { meetMember ->
                meetMember.list.forEach {
                    memberListView.addRemoteUser(
                        MeetUserEntity(
                            it.uId,
                            it.nickName,
                            it.faceUrl,
                            it.vidMuteState == 0,
                            it.audMuteState == 0,
                            MeetModel.MeetRole.values()[it.role],
                            it.screenState==1,
                            it.type,
                            it.status,
                            onStage = viewModel.meetArgs.meetMode == MeetModel.MeetMode.COMMON
                        )
                    )
                }
            }
        }
    }

    fun showPermission() {
        CustomDialog.show(object: OnBindView<CustomDialog>(R.layout.armeet_dialog_base) {
            override fun onBind(dialog: CustomDialog?, v: View?) {
                val binding = ArmeetDialogBaseBinding.bind(v!!)
                binding.tvTitle.text = "提醒"
                binding.tvContent.text = "请授予麦克风和相机权限"
                binding.tvCancel.text = "拒绝"
                binding.tvConfirm.text = "确定"

                binding.tvConfirm.click {
                    dialog?.dismiss()
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null)
                        )
                    )
                }
                binding.tvCancel.click {
                    dialog?.dismiss()
                    finish()
                }
            }
        })
            .setCancelable(false)
    }

    /**
     * 进入房间并处理音视频问题
     */
    fun joinRtcAndDealAV(needJoin: Boolean = true) {
        // For non-hosts a conference-wide mute overrides their own mic and camera choices, and
        // only members get the "Forbidden" tag.
        if (!isHost(viewModel.myRole)) {
            if (viewModel.meetArgs.confAudMuteState == 1) {
                recMuteAllAudio(true)
                if(viewModel.meetArgs.confAudForbidden == 0){
                    // The tag is cleared when muted without a ban, so the button is not treated as
                    // forbidden.
                    binding.rbMic.tag = ""
                }else{
                    toast("主持人已将全体成员静音")
                    if (isMember(viewModel.myRole)) {
                        binding.rbMic.tag = "Forbidden"
                    }
                }
            } else if (viewModel.meetArgs.audMuteState == 1 || !viewModel.meetArgs.openMic) {
                recMuteAudio(true)
            }
            if (viewModel.meetArgs.confVidMuteState == 1) {
                recMuteAllVideo(true)
                if(viewModel.meetArgs.confVidForbidden == 0){
                    binding.rbVideo.tag = ""
                }else{
                    toast("主持人已将全体成员禁画")
                    if (isMember(viewModel.myRole)) {
                        binding.rbVideo.tag = "Forbidden"
                    }
                }
            } else if (viewModel.meetArgs.vidMuteState == 1 || !viewModel.meetArgs.openCamera) {
                recMuteVideo(true)
            }

            if (isMember(viewModel.myRole)) {
                chatView.forbidden(viewModel.meetArgs.confImMuteState == 1)
                if (viewModel.meetArgs.confImMuteState == 1) toast("主持人已开启禁言")
            }
        } else {
            // Hosts only apply their own mic and camera choices, then handle pending applications.
            if (!viewModel.meetArgs.openMic) recMuteAudio(true)
            if (!viewModel.meetArgs.openCamera) recMuteVideo(true)
            handleUnDealApply()
        }
        // With needJoin false, mute states are applied without joining the RTC room.
        if (needJoin)viewModel.joinRTC()
    }

}
