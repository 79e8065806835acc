package io.dorradex.meeting

import io.dorradex.meeting.androidbase.net.ResponseParser
import io.dorradex.meeting.bean.MeetMemberBean

// 解析器
class UserInfoResponseParser : ResponseParser<MeetMemberBean>() {

}
