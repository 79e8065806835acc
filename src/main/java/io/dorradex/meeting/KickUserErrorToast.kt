/*
 * Shows the text that getMsg takes from the error as a toast.
 */
package io.dorradex.meeting

import com.drake.tooltip.toast
import io.dorradex.meeting.androidbase.net.getMsg

internal object KickUserErrorToast : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.getMsg().toast()
    }

}
