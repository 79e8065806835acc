/*
 * A stateless singleton that shows the Throwable's getMsg() text in a toast.
 */
package io.dorradex.meeting

import com.drake.tooltip.toast
import io.dorradex.meeting.androidbase.net.getMsg

object MeetModelStopRecordError : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        it.getMsg().toast()
    }
}
