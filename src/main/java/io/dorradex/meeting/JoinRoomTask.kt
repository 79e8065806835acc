/*
 * Posts a JSON join request for one conference id and returns the parsed JoinMeetEntity. On any
 * failure, tryAwait hands the error to JoinRoomErrorToast and returns null.
 */
package io.dorradex.meeting

import io.dorradex.meeting.model.JoinMeetEntity
import io.dorradex.meeting.rxhttp.wrapper.param.RxHttp
import rxhttp.toParser
import rxhttp.tryAwait

internal class JoinRoomTask(private val confId: String) : suspend () -> JoinMeetEntity? {
    override suspend fun invoke(): JoinMeetEntity? {
        return RxHttp.postJson("/anytalk/api/v4/conference/join_conference")
            .add("operationId", System.currentTimeMillis().toString())
            .add("confId", confId)
            .add("detail", "11")
            .add("faceUrl", MeetManager.avatar)
            .add("nickName", MeetManager.nickName)
            .add("type", 1)
            .toParser(JoinMeetResponseParser())
            .tryAwait(JoinRoomErrorToast)
    }

}
