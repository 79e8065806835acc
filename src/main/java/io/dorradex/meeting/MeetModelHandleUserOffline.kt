/*
 * Handles a remote user going offline. A uid containing "share666" ends any active screen share
 * and clears its state. Otherwise a member-left event is posted.
 */
package io.dorradex.meeting

// 获取远端用户离线事件
internal fun MeetModel.handleUserOffline(uid: String) {
    if (uid.contains("share666")) {
        if (isChannelScreenShare || isScreenSharing) {
            screenLeftObserver.value = uid
            isChannelScreenShare = false
            screenShareModel = null
        }
    } else {
        // In any mode other than COMMON, a departing ordinary user is not reported.
        if (meetArgs.meetMode == MeetModel.MeetMode.COMMON) {
            memberLeftObserver.value = uid
        }
    }
}
