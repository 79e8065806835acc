/*
 * Turns any Throwable into a toast that shows the text getMsg extracts from it.
 */
package io.dorradex.meeting.view.dialog

import com.drake.tooltip.toast
import io.dorradex.meeting.androidbase.net.getMsg

object InviteDeviceErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        toast(throwable.getMsg())
    }
}
