/*
 * Turns any Throwable into a toast showing its getMsg text.
 */
package io.dorradex.meeting.view.dialog

import com.drake.tooltip.toast
import io.dorradex.meeting.androidbase.net.getMsg

internal val InviteMemberErrorHandler = { it: Throwable ->
    toast(it.getMsg())
}
