package io.dorradex.meeting.view.dialog

import io.dorradex.meeting.androidbase.net.ResponseParser
import io.dorradex.meeting.bean.InviteMemberResult

/**
 * 邀请成员的返回数据解析
 */
class InviteMemberResultParser : ResponseParser<InviteMemberResult>()
