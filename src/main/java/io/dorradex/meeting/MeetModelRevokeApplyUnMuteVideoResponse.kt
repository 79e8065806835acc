/*
 * A ResponseParser typed to String with an empty body, so all behavior is inherited.
 */
package io.dorradex.meeting

import io.dorradex.meeting.androidbase.net.ResponseParser

class MeetModelRevokeApplyUnMuteVideoResponse : ResponseParser<String>()
