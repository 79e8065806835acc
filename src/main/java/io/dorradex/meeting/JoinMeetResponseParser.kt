/*
 * Binds ResponseParser to JoinMeetEntity, the result type JoinRoomTask reads.
 */
package io.dorradex.meeting

import io.dorradex.meeting.androidbase.net.ResponseParser
import io.dorradex.meeting.model.JoinMeetEntity

class JoinMeetResponseParser : ResponseParser<JoinMeetEntity>()
