package io.dorradex.meeting

import io.dorradex.meeting.androidbase.net.ResponseParser
import io.dorradex.meeting.bean.ApplyListResult

// 解析器
class ApplyListResponseParser : ResponseParser<ApplyListResult>() {

}
