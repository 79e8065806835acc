package io.dorradex.meeting.view.dialog

import io.dorradex.meeting.androidbase.net.ResponseParser
import io.dorradex.meeting.bean.OrgBean

/**
 * 查询部门成员的返回数据解析
 */
class OrgMembersOrgBeanParser : ResponseParser<OrgBean>()
