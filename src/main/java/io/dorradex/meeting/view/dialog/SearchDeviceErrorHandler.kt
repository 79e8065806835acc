/*
 * Shows a failed device search to the user as a toast of the throwable's message.
 */
package io.dorradex.meeting.view.dialog

import com.drake.tooltip.toast
import io.dorradex.meeting.androidbase.net.getMsg

internal object SearchDeviceErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        toast(throwable.getMsg())
    }
}
