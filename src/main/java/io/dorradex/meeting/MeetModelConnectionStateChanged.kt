/*
 * Maps a connection state code onto MeetModel fields. Codes other than 3, 4 and 5 change nothing.
 */
package io.dorradex.meeting

class MeetModelConnectionStateChanged(private val state: Int, private val model: MeetModel) {

    operator fun invoke() {
        when {
            state == 5 -> {
                model.meetError.value = "您已在其他设备登录"
            }
            state == 4 -> {
                model.isReconnect = true
                model.rtmDisconnectObserver.value = true
            }
            state == 3 -> {
                // Only an earlier 4 sets isReconnect, so a 3 that follows no 4 leaves
                // rtmDisconnectObserver untouched.
                if (model.isReconnect) {
                    model.isReconnect = false
                    model.rtmDisconnectObserver.value = false
                }
            }
            else -> {}
        }
    }
}
