package io.dorradex.meeting

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.drake.tooltip.toast
import com.hjq.gson.factory.GsonFactory
import com.kongzue.dialogx.dialogs.CustomDialog
import io.dorradex.meeting.MeetModel.MeetMode
import io.dorradex.meeting.MeetModel.MeetRole
import io.dorradex.meeting.bean.StageChangeBean
import io.dorradex.meeting.videoseat.model.UserEntity
import io.dorradex.meeting.view.MeetSettingView
import io.dorradex.meeting.view.MemberListView
import io.dorradex.meeting.view.model.MeetUserEntity.MemberState
import io.dorradex.meeting.view.model.MeetUserEntity.MemberType
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.gone
import unnamed.show

class MeetingActivity : AppCompatActivity(), MemberListView.OnUserListItemClickListener, MeetModel.MeetSignalEvent,
    MeetSettingView.OnMeetSettingChangeListener {

    /**
     * These dialogs are kept so role changes can dismiss whichever are open.
     */
    private var alreadyApplyUnMuteVideoDialog: CustomDialog? = null
    private var applyUnMuteVideoDialog: CustomDialog? = null
    private var alreadyApplyUnMuteAudioDialog: CustomDialog? = null
    private var applyUnMuteAudioDialog: CustomDialog? = null
    private var videoConfirmDialog: CustomDialog? = null
    private var audioConfirmDialog: CustomDialog? = null
    private var recordConfirmDialog: CustomDialog? = null

    /**
     * Dispatches one signal by event name. Fields are read with opt*, so a missing key reads as 0
     * or "" instead of throwing; a missing "Mute" therefore counts as unmute.
     */
    override fun signal(event: String, data: JSONObject) {
        if (event == MeetSignal.MuteAudio.name) {
            var mute = data.optInt("Mute")
            var uid = data.optString("FromUId")
            recMuteAudio(mute == 1, true, uid)
        } else if (event == MeetSignal.MuteVideo.name) {
            var mute = data.optInt("Mute")
            var uid = data.optString("FromUId")
            recMuteVideo(mute == 1, true, uid)
        } else if (event == MeetSignal.MuteVideoAck.name) {
            // Refusal toasts are meant for the host or co-host who sent the request, so members
            // ignore them.
            if (isMember(viewModel.myRole))
                return
            val nickName = data.optString("NickName")
            toast("${nickName}已拒绝视频打开请求")
        } else if (event == MeetSignal.MuteAudioAck.name) {
            if (isMember(viewModel.myRole))
                return
            val nickName = data.optString("NickName")
            toast("${nickName}已拒绝音频打开请求")
        } else if (event == MeetSignal.MuteAllAudio.name) {
            val fromUId = data.optString("FromUId")
            val mute = data.optInt("Mute")
            val audForbidden = data.optInt("AudForbidden")

            val fromRole = data.optInt("FromRole")
            val role = fromRole.toRole()
            // The forbidden flag is stored before branching on role, so every role keeps the
            // conference value.
            viewModel.meetArgs.confAudForbidden = audForbidden
            if (isMember(viewModel.myRole)) {
                // The toast shows only when muting while the mic is open. In any mode other than
                // COMMON, it also requires being on stage.
                if (mute == 1 && viewModel.meetArgs.openMic) {
                    if (viewModel.meetArgs.meetMode == MeetMode.COMMON) {
                        toast(role.Text()
                            .plus("已将全体成员静音"))
                    } else {
                        if (viewModel.isOnStage()) {
                            toast(role.Text()
                                .plus("已将全体成员静音"))
                        }
                    }
                }
                // Members always apply the mute-all.
                recMuteAllAudio(mute == 1, true, fromUId)
                if (audForbidden == 0) {
                    // An empty tag marks the mic button as allowed; "Forbidden" marks any nonzero
                    // AudForbidden.
                    binding.rbMic.tag = ""
                } else {
                    binding.rbMic.tag = "Forbidden"
                }
            } else {
                if (mute == 1 && viewModel.meetArgs.openMic) {
                    if (viewModel.meetArgs.meetMode == MeetMode.COMMON) {
                        toast(role.Text()
                            .plus("已将全体成员静音"))
                    } else {
                        if (viewModel.isOnStage()) {
                            toast(role.Text()
                                .plus("已将全体成员静音"))
                        }
                    }
                }
                // Among non-members, only co-hosts apply the mute; the host just records the
                // conference mute state.
                if (isCOHOST(viewModel.myRole)) {
                    recMuteAllAudio(mute == 1, true, fromUId)
                }
                viewModel.meetArgs.confAudMuteState= mute
                viewModel.meetArgs.notifyChange()
            }
        } else if (event == MeetSignal.MuteAllVideo.name) {
            val fromUId = data.optString("FromUId")
            val mute = data.optInt("Mute")
            val vidForbidden = data.optInt("VidForbidden")
            val fromRole = data.optInt("FromRole")
            val role = fromRole.toRole()
            viewModel.meetArgs.confVidForbidden = vidForbidden
            // Same rules as MuteAllAudio, applied to the camera.
            if (isMember(viewModel.myRole)) {
                if (mute == 1 && viewModel.meetArgs.openCamera) {
                    if (viewModel.meetArgs.meetMode == MeetMode.COMMON) {
                        toast(role.Text()
                            .plus("已将全体成员禁画"))
                    } else {
                        if (viewModel.isOnStage()) {
                            toast(role.Text()
                                .plus("已将全体成员禁画"))
                        }
                    }
                }

                if (vidForbidden == 0) {
                    binding.rbVideo.tag = ""
                } else {
                    binding.rbVideo.tag = "Forbidden"
                }
                recMuteAllVideo(mute == 1, true, fromUId)
            } else {
                if (mute == 1 && viewModel.meetArgs.openCamera) {
                    if (viewModel.meetArgs.meetMode == MeetMode.COMMON) {
                        toast(role.Text()
                            .plus("已将全体成员禁画"))
                    } else {
                        if (viewModel.isOnStage()) {
                            toast(role.Text()
                                .plus("已将全体成员禁画"))
                        }
                    }
                }
                if (isCOHOST(viewModel.myRole)) {
                    recMuteAllVideo(mute == 1, true, fromUId)
                }
                viewModel.meetArgs.confVidMuteState = mute
                viewModel.meetArgs.notifyChange()
            }
        } else if (event == MeetSignal.TransferMaster.name) {
            val confId = data.optString("ConfId")
            val masterId = data.optString("MasterId")
            // Transfers for any other conference are ignored.
            if (confId != viewModel.meetArgs.meetId) return
            // Order matters: the old master is demoted while meetArgs.masterId still holds its id.
            // Overwriting masterId first would demote the new master instead.
            MeetManager.meetEvent?.onUserRoleChanged(viewModel.meetArgs.masterId, MeetRole.MEMBER)
            memberListView.updateMaster(viewModel.meetArgs.masterId, MeetRole.MEMBER)
            viewModel.screenShareModel?.let {
                // Screen-share ids are matched by substring against the owner's uid, so the shared
                // screen's role follows its owner.
                if (it.userId.contains(viewModel.meetArgs.masterId)) {
                    it.role = MeetRole.MEMBER
                    it.notifyChange()
                }
            }
            viewModel.meetArgs.masterId = masterId
            viewModel.screenShareModel?.let {
                if (it.userId.contains(masterId)) {
                    it.role = MeetRole.HOST
                    it.notifyChange()
                }
            }
            MeetManager.meetEvent?.onUserRoleChanged(masterId, MeetRole.HOST)
            memberListView.updateMaster(masterId, MeetRole.HOST)
            // Only the client that becomes host clears its pending apply state and closes every
            // member-side request or confirm dialog.
            if (masterId == MeetManager.uid) {
                viewModel.meetArgs.role = MeetModel.MeetRole.HOST.ordinal
                viewModel.meetArgs.notifyChange()
                handleUnDealApply()
                toast("您已成为主持人")
                cleanApplyStatus(true)
                cleanApplyStatus(false)
                audioConfirmDialog?.dismiss()
                videoConfirmDialog?.dismiss()
                applyUnMuteVideoDialog?.dismiss()
                applyUnMuteAudioDialog?.dismiss()
                alreadyApplyUnMuteVideoDialog?.dismiss()
                alreadyApplyUnMuteAudioDialog?.dismiss()
                viewModel.screenShareModel?.let {
                    if (it.userId.contains(MeetManager.uid)){
                        it.role = MeetRole.HOST
                        it.notifyChange()
                    }
                }
            }
        } else if (event == MeetSignal.ReName.name) {
            val newName = data.optString("NickName")
            val uId = data.optString("UId")
            memberListView.updateRemoteUserName(uId, newName)
            MeetManager.meetEvent?.onUserInfoChanged(uId, newName)
            viewModel.screenShareModel?.let {
                if (it.userId.contains(uId)) {
                    // Renaming the owner also relabels their screen-share tile.
                    it.userName = "${newName}的屏幕共享"
                    it.notifyChange()
                }
            }
        } else if (event == MeetSignal.DismissRoom.name) {
            leaveMeeting("主持人已结束会议")
        } else if (event == MeetSignal.KickOut.name) {
            val uuId = data.optString("UId")
            // A KickOut for this client leaves the meeting; for anyone else, it only removes that
            // user from the list.
            if (uuId == MeetManager.uid) {
                leaveMeeting("您已被移出会议")
            } else {
                memberListView.kickOutUser(uuId)
            }
        } else if (event == MeetSignal.MuteVideoChanged.name) {
            val uuId = data.optString("UId")
            val vidMuteState = data.optInt("VidMuteState")
            // A VidMuteState of 0 means video is on; any other value means off.
            memberListView.updateRemoteUserVideo(uuId, vidMuteState == 0)
            MeetManager.meetEvent?.onUserVideoStateChanged(uuId, vidMuteState == 0)
        } else if (event == MeetSignal.ApplyUnMuteAudioResult.name) {
            val result = data.optString("Result")
            handleApplyResult(result, "audio")
        } else if (event == MeetSignal.ApplyUnMuteVideoResult.name) {
            val result = data.optString("Result")
            handleApplyResult(result, "video")
        } else if (event == MeetSignal.MuteAllChat.name) {
            // Chat mute applies only to members; host and co-host chat stays open.
            if (!isMember(viewModel.myRole))
                return
            val mute = data.optInt("Mute")
            viewModel.meetArgs.confImMuteState = mute
            chatView.forbidden(mute == 1)
            toast("主持人已${if (mute==1) "开启" else "取消"}禁言")
        } else if (event == MeetSignal.KickOutScreen.name) {
            toast("主持人已关闭您的屏幕共享")
        } else if (event == MeetSignal.MemberRoleChange.name) {
            val role = data.optInt("Role")
            val uId = data.optString("UId")
            val confId = data.optString("ConfId")
            if (confId == viewModel.meetArgs.meetId) {
                if (uId == MeetManager.uid) {
                    viewModel.meetArgs.role = role
                    viewModel.meetArgs.notifyChange()
                    memberListView.updateMaster(uId, viewModel.myRole)
                    // On promotion, the chat input is re-synced with the conference chat mute
                    // state, and pending member-side requests and dialogs are cleared.
                    if (isCOHOST(viewModel.myRole)) {
                        Toast.makeText(this, "您已成为联席主持人", Toast.LENGTH_SHORT).show()
                        chatView.forbidden(viewModel.meetArgs.confImMuteState == 1)
                        handleUnDealApply()
                        cleanApplyStatus(true)
                        cleanApplyStatus(false)
                        audioConfirmDialog?.dismiss()
                        videoConfirmDialog?.dismiss()
                        applyUnMuteVideoDialog?.dismiss()
                        applyUnMuteAudioDialog?.dismiss()
                        alreadyApplyUnMuteVideoDialog?.dismiss()
                        alreadyApplyUnMuteAudioDialog?.dismiss()
                    } else if (isMember(viewModel.myRole)) {
                        Toast.makeText(this, "主持人已收回您的联席主持人权限", Toast.LENGTH_SHORT).show()
                        resetAVStatusWhenAsMember()
                        handleUnDealApply()
                        recordConfirmDialog?.dismiss()
                    }
                } else {
                    // The role is used as an index into MeetRole.values(), so it must be a valid
                    // ordinal or this throws.
                    memberListView.updateMaster(uId, MeetModel.MeetRole.values()[role])
                }
                viewModel.screenShareModel?.let {
                    if (it.userId.contains(uId)) {
                        it.role = MeetRole.values()[role]
                        it.notifyChange()
                    }
                }
            }
            // This runs for every MemberRoleChange, including ones whose ConfId does not match
            // this meeting.
            MeetManager.meetEvent?.onUserRoleChanged(uId, MeetModel.MeetRole.values()[role])
        } else if (event == MeetSignal.RevokeUnMuteAudio.name ||
            event == MeetSignal.ApplyUnMuteVideo.name ||
            event == MeetSignal.RevokeUnMuteVideo.name ||
            event == MeetSignal.ApplyUnMuteAudio.name ||
            event == MeetSignal.ApplyUnMuteListChange.name
        ) {
            handleUnDealApply()
        } else if (event == MeetSignal.ConfRecordChange.name) {
            val recSUId = data.optString("RecSUId")
            val status = data.optInt("Status")
            // The recording banner shows only for status 2; every other status hides it.
            binding.llRecording.run {
                if (status == 2) this.show() else this.gone()
            }
            memberListView.updateRecordStatus(recSUId, status)
            viewModel.meetArgs.confRecStatus = status
            // Any recording status change closes a pending recording confirm dialog.
            recordConfirmDialog?.dismiss()
        } else if (event == MeetSignal.StageExchange.name) {
            // The JSONObject is re-serialised and parsed by Gson into StageChangeBean.
            val obj = GsonFactory.getSingletonGson().fromJson(data.toString(), StageChangeBean::class.java)
            val mList = obj.members
            mList.forEach {
                if (it.uId == MeetManager.uid) {
                    // A vidWinNum of 0 takes the user off stage; any other value puts the user on
                    // stage.
                    if (it.vidWinNum == 0) {
                        leaveStage()
                    } else {
                        goOnStage()
                    }
                } else {
                    if (it.vidWinNum == 0) {
                        // Ids containing "share666" are screen-share streams. They update the
                        // screen-share state and skip the member handling below.
                        if (it.uId.contains("share666")) {
                            viewModel.setChannelScreenShare(false)
                            viewModel.screenLeftObserver.value = it.uId
                            return@forEach
                        }
                        //移出舞台，用户变为观众
                        val localMember1 = memberListView.getRemoteMember(it.uId, "")
                        MeetManager.meetEvent?.onUserLeft(it.uId)
                        memberListView.updateRemoteUserJoinState(
                            it.uId, MemberState.MEETING, false
                        )
                        // For MCU, DEVICE and VIOP members, remote audio is muted when they leave
                        // the stage and unmuted when they return.
                        if (localMember1.type == MemberType.MCU.type || localMember1.type == MemberType.DEVICE.type || localMember1.type == MemberType.VIOP.type) {
                            viewModel.rtcEngine?.muteRemoteAudioStream(localMember1.userId, true)
                        }
                    } else {
                        if (it.uId.contains("share666")) {
                            //上台，用户加入多人会议
                            viewModel.screenShareModel?.let { it1 ->
                                if (it.uId == it1.userId) {
                                    viewModel.rtcEngine?.muteRemoteVideoStream(it.uId, false)
                                    viewModel.screenJoinObserver.value = viewModel.screenShareModel
                                }
                            }
                            // This returns from signal() itself, not only from the forEach, so
                            // later entries in the list are not processed.
                            return
                        }
                        val localMember = memberListView.getRemoteMember(it.uId, "")
                        // A member already on stage is skipped, so onUserJoin does not fire twice
                        // for the same user.
                        if (localMember.isOnStage) return@forEach
                        if (localMember.type == MemberType.MCU.type || localMember.type == MemberType.DEVICE.type || localMember.type == MemberType.VIOP.type) {
                            viewModel.rtcEngine?.muteRemoteAudioStream(localMember.userId, false)
                        }
                        MeetManager.meetEvent?.let { callback ->
                            var entity = UserEntity()
                            entity.role = localMember.role
                            entity.userName = localMember.userName
                            entity.userAvatar = localMember.userAvatar
                            entity.audioAvailable = localMember.isAudioAvailable
                            entity.videoAvailable = localMember.isVideoAvailable
                            entity.userId = localMember.userId
                            entity.cameraAvailable = localMember.isVideoAvailable
                            entity.needFresh = true
                            entity.self = false
                            callback.onUserJoin(entity)
                        }
                        memberListView.updateRemoteUserJoinState(
                            it.uId, MemberState.MEETING, true
                        )
                    }
                }
            }
        } else if (event == MeetSignal.HandsDown.name) {
            // 主持人已将您的手放下
            toast("主持人已将您的手放下")
            handsDown()
        } else if (event == MeetSignal.InviteUser.name) {
            // Launched in lifecycleScope, so the invite work is cancelled when the activity is
            // destroyed.
            lifecycleScope.launch {
                inviteUser(data,this@MeetingActivity)
            }
        }
    }
}
