/*
 * Binds ResponseParser to InviteMemberResult with an empty body, so parsing comes entirely from
 * the base class.
 */
package io.dorradex.meeting.view.dialog

import io.dorradex.meeting.androidbase.net.ResponseParser
import io.dorradex.meeting.bean.InviteMemberResult

class InviteDeviceResponseParser : ResponseParser<InviteMemberResult>()
