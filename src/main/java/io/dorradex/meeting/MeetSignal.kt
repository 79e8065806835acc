/*
 * Enumerates the event kinds a MeetSignal message can carry. An entry's exact spelling and case,
 * as in ReName, must equal the server's event text, while reordering the entries changes only
 * their ordinals.
 */
package io.dorradex.meeting

/**
 * The events of a "MeetSignal" message. Each name is the event text the server sends in
 * Data.Event, so callers compare against [name].
 */
enum class MeetSignal {
    MuteAudio,
    MuteVideo,
    MuteAudioAck,
    MuteVideoAck,
    MuteAllAudio,
    MuteAllVideo,
    MuteAllChat,
    MuteVideoChanged,
    TransferMaster,
    ReName,
    DismissRoom,
    KickOut,
    KickOutScreen,
    MemberRoleChange,
    ApplyUnMuteAudio,
    ApplyUnMuteVideo,
    RevokeUnMuteAudio,
    RevokeUnMuteVideo,
    ApplyUnMuteListChange,
    ApplyUnMuteAudioResult,
    ApplyUnMuteVideoResult,
    ConfRecordChange,
    StageExchange,
    HandsDown,
    InviteUser,
}
