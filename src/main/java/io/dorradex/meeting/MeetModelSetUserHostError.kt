/*
 * Toasts Throwable.message directly and touches no other state or model.
 */
package io.dorradex.meeting

import com.drake.tooltip.toast

object MeetModelSetUserHostError : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        it.message.toast()
    }
}
