/*
 * Error callback for accepting audio that shows the throwable's message, taken from getMsg, as a
 * toast.
 */
package io.dorradex.meeting

import com.drake.tooltip.toast
import io.dorradex.meeting.androidbase.net.getMsg

internal object AcceptAudioError : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        //错误回调
        it.getMsg().toast()

    }

}
