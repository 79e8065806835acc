package io.dorradex.meeting

import io.dorradex.meeting.view.model.MeetUserEntity
import org.json.JSONObject

internal suspend fun MeetingActivity.addRemoteMember(data: JSONObject) {
    val uid = data.optString("UId")
    // Suspends until the lookup completes. A null result means the member is silently not added.
    val bean = viewModel.getUserInfo(uid).await()
    if (bean != null) {
        // A mute or screen state of 0 means on. role indexes MeetRole.values(), so an out-of-range
        // value throws.
        memberListView.addRemoteUser(
            MeetUserEntity(
                uId = bean.uId, nickName = bean.nickName,
                faceUrl = bean.faceUrl,
                isOpenVideo = bean.vidMuteState == 0, isOpenAudio = bean.audMuteState == 0,
                role = MeetModel.MeetRole.values()[bean.role],
                isScreenShare = bean.screenState == 1,
                type = bean.type,
                isTopic = (viewModel.meetArgs.meetMode == MeetModel.MeetMode.COMMON)
            )
        )
    }
}
