/*
 * Passes the Throwable's nullable message straight to toast, with no getMsg() step.
 */
package io.dorradex.meeting

import com.drake.tooltip.toast

object MeetModelSetUserCoHostError : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        it.message.toast()
    }
}
