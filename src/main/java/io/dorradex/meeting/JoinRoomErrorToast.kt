/*
 * Shows the raw message of a failed join request as a toast.
 */
package io.dorradex.meeting

import com.drake.tooltip.toast

internal object JoinRoomErrorToast : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.message.toast()
    }

}
