/*
 * Toasts getMsg() for the Throwable. As a singleton object, it holds no state.
 */
package io.dorradex.meeting

import com.drake.tooltip.toast
import io.dorradex.meeting.androidbase.net.getMsg

object MeetModelStartRecordError : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        it.getMsg().toast()
    }
}
