@file:JvmName("MeetModelKt")

package io.dorradex.meeting

val MeetModel.MeetRole.isHost get() = this == MeetModel.MeetRole.HOST
val MeetModel.MeetRole.isCOHOST get() = this == MeetModel.MeetRole.COHOST
/**
 * GUEST also counts as a member.
 */
val MeetModel.MeetRole.isMember get() = this == MeetModel.MeetRole.MEMBER || this == MeetModel.MeetRole.GUEST
val MeetModel.MeetRole.isGuest get() = this == MeetModel.MeetRole.GUEST
fun MeetModel.MeetRole.Text(): String {
    return when (this) {
        MeetModel.MeetRole.HOST -> "主持人"
        MeetModel.MeetRole.COHOST -> "联合主持人"
        else -> "与会者"
    }
}

/**
 * Maps by ordinal: reordering MeetRole breaks it; out-of-range values throw.
 */
fun Int.toRole(): MeetModel.MeetRole = MeetModel.MeetRole.values()[this]

// The plain-call and function-call forms the callers use; each reads the property above. The JVM
// names keep them apart from the properties' getters.
@JvmName("isHostOf") fun isHost(role: MeetModel.MeetRole) = role.isHost
@JvmName("isCOHOSTOf") fun isCOHOST(role: MeetModel.MeetRole) = role.isCOHOST
@JvmName("isMemberOf") fun isMember(role: MeetModel.MeetRole) = role.isMember
@JvmName("isGuestOf") fun isGuest(role: MeetModel.MeetRole) = role.isGuest
@JvmName("toRoleOf") fun toRole(role: Int): MeetModel.MeetRole = role.toRole()
@JvmName("isHostFun") fun MeetModel.MeetRole.isHost() = isHost
@JvmName("isCOHOSTFun") fun MeetModel.MeetRole.isCOHOST() = isCOHOST
@JvmName("isMemberFun") fun MeetModel.MeetRole.isMember() = isMember
