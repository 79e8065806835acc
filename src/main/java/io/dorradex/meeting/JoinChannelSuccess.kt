/*
 * Applies the local camera and microphone mute choices once the channel is joined, then starts a
 * repeating status countdown. Members obey conference-wide and personal mute flags, which can
 * override and clear their openCamera or openMic choice, while other roles follow those choices
 * directly. Each time the countdown finishes, the server status is fetched, differences from
 * meetArgs are signalled, failures are counted, and the countdown is reset and restarted, so
 * polling continues until something stops the checker. The join state is set to 1 last.
 */
package io.dorradex.meeting

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.json.JSONObject

// 进入房间成功
fun joinChannelSuccess(model: MeetModel) {
    if (model.meetArgs.formatRole.isMember) {
        // A value of 1 in either the conference or the personal video flag forces the camera off,
        // e.g. confVidMuteState 1 with openCamera true still mutes video.
        if (model.meetArgs.confVidMuteState != 1 && model.meetArgs.vidMuteState != 1) {
            if (!model.meetArgs.openCamera) {
                model.rtcEngine?.muteLocalVideoStream(true)
            } else {
                model.rtcEngine?.muteLocalVideoStream(false)
            }
        } else {
            model.meetArgs.openCamera = false
            model.rtcEngine?.muteLocalVideoStream(true)
        }
        // Same rule for audio: either flag at 1 clears openMic.
        if (model.meetArgs.confAudMuteState != 1 && model.meetArgs.audMuteState != 1) {
            if (!model.meetArgs.openMic) {
                model.rtcEngine?.muteLocalAudioStream(true)
            } else {
                model.rtcEngine?.muteLocalAudioStream(false)
            }
        } else {
            model.meetArgs.openMic = false
            model.rtcEngine?.muteLocalAudioStream(true)
        }
    } else {
        if (!model.meetArgs.openCamera) {
            model.rtcEngine?.muteLocalVideoStream(true)
        } else {
            model.rtcEngine?.muteLocalVideoStream(false)
        }
        if (!model.meetArgs.openMic) {
            model.rtcEngine?.muteLocalAudioStream(true)
        } else {
            model.rtcEngine?.muteLocalAudioStream(false)
        }
    }
    // The finish callback is registered before start so the first countdown's end is handled; it
    // runs the same steps as refreshMeetStatus.
    model.meetStatusChecker.finish {
        model.viewModelScope.launch {
            // A null result from await counts as a failed poll; any non-null result resets the
            // failure count.
            val suc = model.updateUserStatus().await()?.let {
                model.keepAliveFailedCount = 0
                if (it.confAudMuteState != model.meetArgs.confAudMuteState) {
                    model.meetArgs.confAudMuteState = it.confAudMuteState
                    model.meetArgs.notifyChange()
                    model.meetSignalEvent?.signal(MeetSignal.MuteAllAudio.name, JSONObject().apply {
                        put("Mute", model.meetArgs.confAudMuteState)
                        put("AudForbidden", it.confAudForbiddenState)
                    })
                }
                if (it.confVidMuteState != model.meetArgs.confVidMuteState) {
                    model.meetArgs.confVidMuteState = it.confVidMuteState
                    model.meetArgs.notifyChange()
                    model.meetSignalEvent?.signal(MeetSignal.MuteAllVideo.name, JSONObject().apply {
                        put("Mute", model.meetArgs.confVidMuteState)
                        put("VidForbidden", it.confVidForbiddenState)
                    })
                }
                if (it.confChatMuteState != model.meetArgs.confImMuteState) {
                    model.meetArgs.confImMuteState = it.confChatMuteState
                    model.meetSignalEvent?.signal(MeetSignal.MuteAllChat.name, JSONObject().apply {
                        put("Mute", model.meetArgs.confImMuteState)
                    })
                }
                if (!it.ownerId.equals(model.meetArgs.masterId)) {
                    model.meetSignalEvent?.signal(MeetSignal.TransferMaster.name, JSONObject().apply {
                        put("MasterId", it.ownerId)
                    })
                }
                if (it.confRecStatus != model.meetArgs.confRecStatus) {
                    model.meetSignalEvent?.signal(MeetSignal.ConfRecordChange.name, JSONObject().apply {
                        put("RecSUId", it.confRecSUId)
                        put("Status", it.confRecStatus)
                    })
                }
                true
            }
            // The error is raised on the fourth consecutive failure; counts 1 to 3 only increment.
            if (suc == null) {
                model.keepAliveFailedCount++
                if (model.keepAliveFailedCount > 3) {
                    model.meetError.value = "会议异常，请检查您的网络"
                }
            }
            model.log("倒计时结束")
            model.meetStatusChecker.reset()
            model.log("倒计时重置")
            model.meetStatusChecker.start()
            model.log("倒计时重新开始")
        }
    }
    // Each tick value is logged.
    model.meetStatusChecker.subscribe {
        model.log("倒计时$it")
    }
    model.meetStatusChecker.start()
    model.log("倒计时开始")
    model.joinStateObserver.value = 1
}
