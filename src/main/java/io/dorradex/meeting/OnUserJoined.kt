/*
 * Turns a remote uid joining the channel into view updates, building each entity from the
 * looked-up user info. Screen-share uids become a share entity; all other uids become a member
 * entity. meetArgs.meetMode decides the output: COMMON always publishes. Other modes publish only
 * when the user's window count is non-zero, and otherwise mute the stream. Share handling also
 * records the entity in screenShareModel and sets isChannelScreenShare.
 */
package io.dorradex.meeting

import com.kongzue.dialogx.dialogs.WaitDialog
import io.dorradex.meeting.MeetModel.MeetMode
import io.dorradex.meeting.MeetModel.MeetRole
import io.dorradex.meeting.videoseat.model.UserEntity
import io.dorradex.meeting.view.model.MeetUserEntity
import io.dorradex.meeting.view.model.MeetUserEntity.MemberType

suspend fun MeetModel.onUserJoined(uid: String) {
    // Any uid containing share666 is a share stream, and its owner id is the text before the first
    // underscore, so "42_share666" looks up user "42".
    if (uid.contains("share666")) {
        //接入成员是屏幕共享
        // A share whose owner the lookup fails to find is passed over.
        getUserInfo(uid.split("_")[0]).await()?.let { user ->
            when (meetArgs.meetMode) {

                MeetMode.COMMON -> {
                    // While isScreenSharing is set, a share uid other than screenShareId raises a
                    // message naming the new owner.
                    if (isScreenSharing) {
                        if (uid!=screenShareId){
                            screenShareError.value = "屏幕共享已交给${user.nickName}"
                        }
                    }
                    // When the joining stream is screenShareId, the wait dialog closes and that
                    // stream's video is muted here.
                    if (uid == screenShareId) {
                        WaitDialog.dismiss()
                        rtcEngine?.muteRemoteVideoStream(screenShareId, true)
                    }
                    // 开启了该uid的视频显示
                    screenJoinObserver.value = MeetUserEntity(uid).apply {
                        userName = "${user.nickName}的屏幕共享"
                        isVideoAvailable = true
                        isAudioAvailable = false
                        // user.role is used as a MeetRole ordinal, so a value outside the enum's
                        // range throws.
                        role = MeetRole.values()[user.role]
                    }.also {
                        isChannelScreenShare = true
                        screenShareModel = it
                    }
                }

                else -> {
                    if (isScreenSharing) {
                        if (uid!=screenShareId){
                            screenShareError.value = "屏幕共享已交给${user.nickName}"
                        }
                    }
                    if (uid == screenShareId) {
                        WaitDialog.dismiss()
                        rtcEngine?.muteRemoteVideoStream(screenShareId, true)
                    }
                    // In other modes the entity is always stored. It is published only when the
                    // owner's screenWinNum is non-zero; with 0, the share's video is muted
                    // instead.
                    screenShareModel = MeetUserEntity(uid).apply {
                        userName = "${user.nickName}的屏幕共享"
                        isVideoAvailable = true
                        isAudioAvailable = false
                        role = MeetRole.values()[user.role]
                    }
                    if (user.screenWinNum != 0) {
                        isChannelScreenShare = true
                        screenJoinObserver.value = screenShareModel
                        // 开启了该uid的视频显示
                    } else {
                        // 关闭 共享流的 视频显示
                        rtcEngine?.muteRemoteVideoStream(uid, true)
                    }
                }
            }
        }
    } else {
        // A member the lookup fails to find is passed over.
        getUserInfo(uid).await()?.let { user ->
            when (meetArgs.meetMode) {
                // COMMON mode publishes every member whose lookup succeeds.
                MeetMode.COMMON -> {
                        // 通知视图刷新
                    memberJoinObserver.value =UserEntity(uid).apply {
                        userAvatar =  user.faceUrl
                        userName = user.nickName
                        isSelf = false
                        role = MeetRole.values()[user.role]
                        // vidMuteState 0 marks both camera and video available, and any other
                        // value marks both unavailable. audMuteState works the same way for audio.
                        cameraAvailable =  user.vidMuteState == 0
                        videoAvailable =  user.vidMuteState == 0
                        audioAvailable =  user.audMuteState == 0
                        isNeedFresh = true
                        type =  user.type
                    }
                }

                else -> {
                    // In other modes, only members with a non-zero vidWinNum are published.
                    if (user.vidWinNum != 0) {
                        // 通知视图刷新
                        memberJoinObserver.value =UserEntity(uid).apply {
                            userAvatar =  user.faceUrl
                            userName = user.nickName
                            isSelf = false
                            role = MeetRole.values()[user.role]
                            cameraAvailable =  user.vidMuteState == 0
                            videoAvailable =  user.vidMuteState == 0
                            audioAvailable =  user.audMuteState == 0
                            isNeedFresh = true
                            type =  user.type
                        }

                    } else if (user != null) {
                        // With vidWinNum 0 the member is not published. MCU, DEVICE and VIOP
                        // members also have their audio muted by uId, while other types are left
                        // untouched.
                        if (user.type == MemberType.MCU.type || user.type == MemberType.DEVICE.type || user.type == MemberType.VIOP.type) {
                            //关闭该类成员的声音
                            rtcEngine?.muteRemoteAudioStream(user.uId, true)
                        }
                    }
                }
            }
        }


    }
}
