/*
 * Toasts the text getMsg takes from the error, not Throwable.message.
 */
package io.dorradex.meeting

import com.drake.tooltip.toast
import io.dorradex.meeting.androidbase.net.getMsg

internal object MuteUserAudioErrorToast : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.getMsg().toast()
    }

}
