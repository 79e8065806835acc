/*
 * Fetches a new RTC token and renews the engine; null skips renewal.
 */
package io.dorradex.meeting

suspend fun MeetModel.onTokenPrivilegeWillExpire(){
    //token即将过期, 需要重新获取token
    getRTCToken(meetArgs.meetId, selfId).await()?.let {
        rtcEngine?.renewToken(it.rtcToken)
    }
}
