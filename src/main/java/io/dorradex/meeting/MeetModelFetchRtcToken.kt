/*
 * Requests an RTC token for a channel and user, sending userId as rtcUId, and parses the reply
 * into MeetRtcTokenBean.
 */
package io.dorradex.meeting

import io.dorradex.meeting.androidbase.net.ResponseParser
import io.dorradex.meeting.bean.MeetRtcTokenBean
import io.dorradex.meeting.rxhttp.wrapper.param.RxHttp
import rxhttp.tryAwait
import rxhttp.toParser

internal suspend fun MeetModel.fetchRtcToken(channelId: String, userId: String) : MeetRtcTokenBean? {
    // The current time in milliseconds is sent as operationId. On failure, tryAwait returns null
    // and sets tokenErrorObserver to -1.
    return RxHttp.postJson("/anytalk/api/v4/user/build_rtc_token")
            .add("operationId", System.currentTimeMillis().toString())
            .add("channelId", channelId)
            .add("rtcUId", userId)
            .toParser(object : ResponseParser<MeetRtcTokenBean>() {})
            .tryAwait { tokenErrorObserver.value = -1 }
}
