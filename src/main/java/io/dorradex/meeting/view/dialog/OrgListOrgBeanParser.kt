package io.dorradex.meeting.view.dialog

import io.dorradex.meeting.androidbase.net.ResponseParser
import io.dorradex.meeting.bean.OrgBean

/**
 * 查询组织结构列表的返回数据解析
 */
class OrgListOrgBeanParser : ResponseParser<OrgBean>()
