/*
 * For reason 5 or 6, logs and publishes the uid paired with whether reason is 6; a null uid there
 * throws.
 */
package io.dorradex.meeting

import android.util.Log

suspend fun MeetModel.onRemoteVideoStateChanged(reason: Int, uid: String?) {
    if (reason == 5 || reason == 6) {
        Log.d("远程",uid+" === "+reason)
        // 通知业务方 某uid 的视频是否开启
        memberVideoStateChanged.value =
            Pair(uid!!, reason == 6)
    }
}
