/*
 * Toasts the exception's own message, which can be null.
 */
package io.dorradex.meeting

import com.drake.tooltip.toast

internal object MuteAllUserAudioErrorToast : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.message.toast()
    }

}
