/*
 * Toasts the raw Throwable.message, a nullable String, instead of calling getMsg().
 */
package io.dorradex.meeting

import com.drake.tooltip.toast

object MeetModelRevokeApplyUnMuteAudioError : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        it.message.toast()
    }
}
