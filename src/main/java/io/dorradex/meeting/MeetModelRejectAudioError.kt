/*
 * Toasts the text that getMsg() yields for the given Throwable, and nothing else.
 */
package io.dorradex.meeting

import com.drake.tooltip.toast
import io.dorradex.meeting.androidbase.net.getMsg

object MeetModelRejectAudioError : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        it.getMsg().toast()
    }
}
