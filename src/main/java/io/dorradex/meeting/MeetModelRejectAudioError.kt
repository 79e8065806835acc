package io.dorradex.meeting

import com.drake.tooltip.toast
import io.dorradex.meeting.androidbase.net.msg

object MeetModelRejectAudioError {
    operator fun invoke(it: Throwable) {
        // Shows the failure text from the msg extension as toast.
        it.msg.toast()
    }
}
