/*
 * Displays the Throwable's message as a toast without calling getMsg().
 */
package io.dorradex.meeting

import com.drake.tooltip.toast

object MeetModelUpdateScreenStateError : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        it.message.toast()
    }
}
