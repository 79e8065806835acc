/*
 * Adds role checks, a display label and an Int-to-role lookup to MeetModel.MeetRole. isMember also
 * counts GUEST.
 */
@file:JvmName("MeetModelKt")

package io.dorradex.meeting

val MeetModel.MeetRole.isHost get() = this == MeetModel.MeetRole.HOST
val MeetModel.MeetRole.isCOHOST get() = this == MeetModel.MeetRole.COHOST
val MeetModel.MeetRole.isMember get() = this == MeetModel.MeetRole.MEMBER || this == MeetModel.MeetRole.GUEST
val MeetModel.MeetRole.isGuest get() = this == MeetModel.MeetRole.GUEST
fun MeetModel.MeetRole.text(): String {
    return when (this) {
        MeetModel.MeetRole.HOST -> "主持人"
        MeetModel.MeetRole.COHOST -> "联合主持人"
        else -> "与会者"
    }
}

/**
 * Looks the role up by ordinal, so the Int must be in range or values() throws.
 */
fun Int.toRole(): MeetModel.MeetRole = MeetModel.MeetRole.values()[this]
