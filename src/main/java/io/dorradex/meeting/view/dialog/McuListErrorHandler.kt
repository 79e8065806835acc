/*
 * Shows the message that getMsg returns for the throwable in a toast.
 */
package io.dorradex.meeting.view.dialog

import com.drake.tooltip.toast
import io.dorradex.meeting.androidbase.net.getMsg

object McuListErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        toast(throwable.getMsg())
    }
}
