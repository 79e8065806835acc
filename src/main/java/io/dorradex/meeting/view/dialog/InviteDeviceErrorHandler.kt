package io.dorradex.meeting.view.dialog

import com.drake.tooltip.toast
import io.dorradex.meeting.androidbase.net.msg

object InviteDeviceErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Shows the failure's msg as a toast and swallows the throwable.
        toast(throwable.msg)
    }
}
