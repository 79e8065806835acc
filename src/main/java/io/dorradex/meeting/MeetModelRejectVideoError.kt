/*
 * Turns any Throwable into a toast of its getMsg() text, with no other handling.
 */
package io.dorradex.meeting

import com.drake.tooltip.toast
import io.dorradex.meeting.androidbase.net.getMsg

object MeetModelRejectVideoError : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        it.getMsg().toast()
    }
}
