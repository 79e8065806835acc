/*
 * Toasts the getMsg text of the thrown error, not its raw message.
 */
package io.dorradex.meeting

import com.drake.tooltip.toast
import io.dorradex.meeting.androidbase.net.getMsg

internal object KickUserScreenErrorToast : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.getMsg().toast()
    }

}
