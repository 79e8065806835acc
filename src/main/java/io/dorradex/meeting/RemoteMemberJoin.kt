/*
 * Adds a remote participant to the member list, after fetching that user's profile by the id found
 * in the join payload.
 */
package io.dorradex.meeting

import io.dorradex.meeting.view.model.MeetUserEntity
import org.json.JSONObject

internal suspend fun MeetingActivity.addRemoteMember(data: JSONObject) {
    val uid = data.optString("UId")
    // Suspends until the profile lookup completes; a null profile means no member is added.
    val bean = viewModel.getUserInfo(uid).await()
    if (bean != null) {
        // Mute states of 0 count as available and screen state 1 as screening; the role number
        // indexes MeetRole values; members are on stage only in COMMON mode.
        memberListView.addRemoteUser(
            MeetUserEntity(
                userId = bean.uId, userName = bean.nickName,
                userAvatar = bean.faceUrl,
                isVideoAvailable = bean.vidMuteState == 0, isAudioAvailable = bean.audMuteState == 0,
                role = MeetModel.MeetRole.values()[bean.role],
                isScreening = bean.screenState == 1,
                type = bean.type,
                isOnStage = (viewModel.meetArgs.meetMode == MeetModel.MeetMode.COMMON)
            )
        )
    }
}
