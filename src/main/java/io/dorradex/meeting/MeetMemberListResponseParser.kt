package io.dorradex.meeting

import io.dorradex.meeting.androidbase.net.ResponseParser
import io.dorradex.meeting.bean.GetMeetMemberResult

// 解析器
class MeetMemberListResponseParser : ResponseParser<GetMeetMemberResult>() {

}
