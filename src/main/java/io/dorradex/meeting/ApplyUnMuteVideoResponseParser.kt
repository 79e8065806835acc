package io.dorradex.meeting

import io.dorradex.meeting.androidbase.net.ResponseParser

// 解析器
class ApplyUnMuteVideoResponseParser : ResponseParser<String>() {

}
