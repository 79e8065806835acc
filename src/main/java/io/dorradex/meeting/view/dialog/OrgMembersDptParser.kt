package io.dorradex.meeting.view.dialog

import io.dorradex.meeting.androidbase.net.ResponseParser

/**
 * 查询部门成员的返回数据解析
 */
class OrgMembersDptParser : ResponseParser<DptMemberList>()
