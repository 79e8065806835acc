package io.dorradex.meeting

import io.dorradex.meeting.androidbase.net.ResponseParser
import io.dorradex.meeting.model.MeetInfoEntity

// 解析器
class MeetInfoResponseParser : ResponseParser<MeetInfoEntity>() {

}
