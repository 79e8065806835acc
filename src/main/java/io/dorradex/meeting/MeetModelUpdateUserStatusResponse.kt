/*
 * A ResponseParser typed to MeetStatusInfo, with all parsing behavior coming from the superclass.
 */
package io.dorradex.meeting

import io.dorradex.meeting.androidbase.net.ResponseParser
import io.dorradex.meeting.model.MeetStatusInfo

class MeetModelUpdateUserStatusResponse : ResponseParser<MeetStatusInfo>()
