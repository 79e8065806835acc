/*
 * Holds one chat message along with its sender's avatar, nickname and uid.
 */
package io.dorradex.meeting.chat

data class MeetChatMessage(
    var avatar: String,
    var nickname: String,
    var message: String,
    var date: Long,
    var perUid: String
)
