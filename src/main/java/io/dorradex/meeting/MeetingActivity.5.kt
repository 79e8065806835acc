package io.dorradex.meeting

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.drake.tooltip.toast
import io.dorradex.meeting.view.MeetSettingView
import io.dorradex.meeting.view.MemberListView
import kotlinx.coroutines.launch

class MeetingActivity : AppCompatActivity(), MemberListView.OnUserListItemClickListener,
    MeetModel.MeetSignalEvent, MeetSettingView.OnMeetSettingChangeListener {

    /**
     * The result is awaited but ignored, so no local state changes here.
     */
    private fun sendMuteAudio(mute: Boolean, uid: String) {
        lifecycleScope.launch {
            viewModel.muteUserAudio(uid, mute).await()
        }
    }

    private fun sendMuteVideo(mute: Boolean, uid: String) {
        lifecycleScope.launch {
            viewModel.muteUserVideo(uid, mute).await()
        }
    }

    /**将主持人移交给指定成员，本地随即降为普通成员*/
    private fun sendSetUserHost(userId: String) {
        lifecycleScope.launch {
            val uid = viewModel.setUserHost(userId).await()

            // Only a result containing "success" counts. Null or any other reply leaves local
            // roles and the meeting state unchanged.
            if (uid?.contains("success") == true) {
                viewModel.meetArgs.masterId = userId
                viewModel.meetArgs.role = MeetModel.MeetRole.MEMBER.ordinal
                viewModel.meetArgs.notifyChange()

                // The local user is demoted before the new host is promoted, so the list never
                // shows the local user as host after the handover.
                memberListView.updateMaster(MeetManager.uid, MeetModel.MeetRole.MEMBER)
                MeetManager.meetEvent?.onUserRoleChanged(MeetManager.uid, MeetModel.MeetRole.MEMBER)

                memberListView.updateMaster(userId, MeetModel.MeetRole.HOST)
                MeetManager.meetEvent?.onUserRoleChanged(userId, MeetModel.MeetRole.HOST)

                // Now that the local user is a member, the meeting-wide mute and chat bans apply
                // to them too.
                resetAVStatusWhenAsMember()
                handleUnDealApply()

                viewModel.screenShareModel?.apply {
                    // A screen share whose userId contains the local uid takes the member role as
                    // well, so its view stops showing host rights.
                    if (this.userId.contains(MeetManager.uid)) {
                        role = MeetModel.MeetRole.MEMBER
                        notifyChange()
                    }
                }

                toast("移交成功")
            }
        }
    }

    /**设置或取消指定成员的联席主持人身份*/
    private fun sendSetUserCoHost(set: Boolean, uid: String) {
        lifecycleScope.launch {
            val result = viewModel.setUserCoHost(uid, set).await()
            if (result?.contains("success") == true) {
                memberListView.updateMaster(
                    uid,
                    if (set) MeetModel.MeetRole.COHOST else MeetModel.MeetRole.MEMBER
                )

                MeetManager.meetEvent?.onUserRoleChanged(
                    uid,
                    if (set) MeetModel.MeetRole.COHOST else MeetModel.MeetRole.MEMBER
                )
                viewModel.screenShareModel?.apply {
                    if (this.userId.contains(uid)) {
                        role =
                            if (set) MeetModel.MeetRole.COHOST else MeetModel.MeetRole.MEMBER
                        notifyChange()
                    }
                }
            }
        }
    }

    private fun sendMuteChat(mute: Boolean) {
        lifecycleScope.launch {
            viewModel.muteChat(mute).await()
        }
    }

    private fun resetAVStatusWhenAsMember() {
        // This only acts when meeting-wide audio mute is on (1). A forbidden value of 0 clears the
        // mic tag; any other value tags it "Forbidden".
        if (viewModel.meetArgs.confAudMuteState == 1) {
            recMuteAllAudio(true)
            if (viewModel.meetArgs.confAudForbidden == 0) {
                binding.rbMic.tag = ""
            } else {
                toast("主持人已将全体成员静音")
                binding.rbMic.tag = "Forbidden"
            }
        }
        if (viewModel.meetArgs.confVidMuteState == 1) {
            recMuteAllVideo(true)
            if (viewModel.meetArgs.confVidForbidden == 0) {
                binding.rbVideo.tag = ""
            } else {
                toast("主持人已将全体成员禁画")
                binding.rbVideo.tag = "Forbidden"
            }
        }
        // The chat ban follows confImMuteState whether it is on or off.
        chatView.forbidden(viewModel.meetArgs.confImMuteState == 1)
    }

    /**
     * 全员静音/取消全员静音，成功后更新会议状态
     * */
    private fun sendMuteAllAudio(mute: Boolean, forbidden: Int) {
        lifecycleScope.launch {
            val uid = viewModel.muteAllUserAudio(mute, forbidden).await()
            if (uid?.contains("success") == true) {
                // Unmuting resets only the mute state. The forbidden value stays as set by the
                // last mute.
                when (mute) {
                    true -> {
                        viewModel.meetArgs.confAudMuteState = 1
                        viewModel.meetArgs.confAudForbidden = forbidden
                    }
                    false -> {
                        viewModel.meetArgs.confAudMuteState = 0
                    }
                }
                viewModel.meetArgs.notifyChange()
            }
        }
    }

    private fun sendMuteAllVideo(mute: Boolean, forbidden: Int) {
        lifecycleScope.launch {
            val uid = viewModel.muteAllUserVideo(mute, forbidden).await()
            if (uid?.contains("success") == true) {
                when (mute) {
                    true -> {
                        viewModel.meetArgs.confVidMuteState = 1
                        viewModel.meetArgs.confVidForbidden = forbidden
                    }
                    false -> {
                        viewModel.meetArgs.confVidMuteState = 0
                    }
                }
                viewModel.meetArgs.notifyChange()
            }
        }
    }

}
