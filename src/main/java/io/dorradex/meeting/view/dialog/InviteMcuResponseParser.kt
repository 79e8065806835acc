/*
 * Binds ResponseParser to InviteMemberResult, the same result type the device-invite parser uses.
 */
package io.dorradex.meeting.view.dialog

import io.dorradex.meeting.androidbase.net.ResponseParser
import io.dorradex.meeting.bean.InviteMemberResult

class InviteMcuResponseParser : ResponseParser<InviteMemberResult>()
