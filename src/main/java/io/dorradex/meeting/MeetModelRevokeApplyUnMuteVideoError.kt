/*
 * Shows the Throwable's message property as a toast and does nothing else.
 */
package io.dorradex.meeting

import com.drake.tooltip.toast

object MeetModelRevokeApplyUnMuteVideoError : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        it.message.toast()
    }
}
