/*
 * Reports any thrown error as a toast of its getMsg text.
 */
package io.dorradex.meeting.view.dialog

import com.drake.tooltip.toast
import io.dorradex.meeting.androidbase.net.getMsg

internal val OrgModelErrorHandler = { it: Throwable ->
    toast(it.getMsg())
}
