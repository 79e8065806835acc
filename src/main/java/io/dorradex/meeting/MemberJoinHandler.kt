package io.dorradex.meeting

import io.dorradex.meeting.bean.MeetMemberBean
import io.dorradex.meeting.utils.SingleLiveEvent
import io.dorradex.meeting.videoseat.model.UserEntity
import org.ar.rtm.RtmChannelMember

internal class MemberJoinHandler(private val model: MeetModel, private val member: RtmChannelMember?) : suspend () -> Unit {
    override suspend fun invoke() {
        // A null member gives the id string "null". The call suspends until the user lookup
        // completes; a failed lookup passes the member over.
        val bean = model.getUserInfo(member?.userId.toString()).await() ?: return
        model.rtmMemberJoinObserver.value = UserEntity(member?.userId.toString()).apply {
            userAvatar = bean.faceUrl
            userName = bean.nickName
            self = false
            // bean.role must be a valid MeetRole ordinal, or the next line throws.
            type = bean.type
            role = MeetModel.MeetRole.values()[bean.role]
            cameraAvailable = bean.vidMuteState == 0
            videoAvailable = bean.vidMuteState == 0
            audioAvailable = bean.audMuteState == 0
            needFresh = true
        }
    }

}
