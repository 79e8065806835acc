/*
 * Reports a failed call by toasting the message that getMsg returns for the throwable.
 */
package io.dorradex.meeting.view.dialog

import com.drake.tooltip.toast
import io.dorradex.meeting.androidbase.net.getMsg

object InviteMcuErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        toast(throwable.getMsg())
    }
}
