/*
 * Shows any failure as a toast, using the message getMsg derives from it.
 */
package io.dorradex.meeting.view.dialog

import com.drake.tooltip.toast
import io.dorradex.meeting.androidbase.net.getMsg

object DeviceListErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        toast(throwable.getMsg())
    }
}
