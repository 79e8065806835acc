package io.dorradex.meeting

// 处理 rtc 警告事件
internal fun MeetModel.handleWarning(warn: Int) {
    // Only code -1 is surfaced; every other warning code is ignored.
    if (warn == -1) { //-1  rtc 服务不可用
        meetError.value = "rtc 服务不可用"
    }
}
