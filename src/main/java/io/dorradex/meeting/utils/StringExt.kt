package io.dorradex.meeting.utils

/**
 * Groups the meeting id by 3 digits with spaces, as JoinRoomActivity shows it while typing.
 */
fun String.meetIdFormat(): String {
    return replace("\\s".toRegex(), "").chunked(3).joinToString(" ")
}
