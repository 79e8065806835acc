/*
 * Polls the server for the user's meeting status once, signals any conference-level changes
 * against meetArgs, and restarts the status countdown. It performs the same steps as the finish
 * callback set up in joinChannelSuccess, but as a suspend function the caller supplies the
 * coroutine.
 */
package io.dorradex.meeting

import org.json.JSONObject

suspend fun refreshMeetStatus(model: MeetModel) {
    val suc = model.updateUserStatus().await()?.let {
        model.keepAliveFailedCount = 0
        // Audio and video mute changes are stored in meetArgs and notifyChange is called before
        // the signal is sent.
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
    // Three failures in a row only increment the count; the fourth sets meetError, and any success
    // resets it to zero.
    if (suc == null) {
        model.keepAliveFailedCount++
        if (model.keepAliveFailedCount > 3) {
            model.meetError.value = "会议异常，请检查您的网络"
        }
    }
    model.log("倒计时结束")
    // The checker is reset before start so each poll begins a fresh countdown.
    model.meetStatusChecker.reset()
    model.log("倒计时重置")
    model.meetStatusChecker.start()
    model.log("倒计时重新开始")
}
