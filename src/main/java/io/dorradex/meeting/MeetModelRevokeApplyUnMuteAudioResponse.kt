/*
 * Subclasses ResponseParser with String as the type argument and adds no members.
 */
package io.dorradex.meeting

import io.dorradex.meeting.androidbase.net.ResponseParser

class MeetModelRevokeApplyUnMuteAudioResponse : ResponseParser<String>() {
}
