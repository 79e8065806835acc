package io.dorradex.meeting.view.dialog

import com.drake.tooltip.toast
import io.dorradex.meeting.androidbase.net.msg

/**
 * Shows the failure's message as a toast; the error is not rethrown.
 */
internal val InviteMemberErrorHandler = { it: Throwable ->
    toast(it.msg)
}
