/*
 * Error handler for an unmute-audio request. Error code 15014 is passed to the caller's block
 * instead of being shown to the user. Any other failure is shown as a toast.
 */
package io.dorradex.meeting

import com.drake.tooltip.toast
import io.dorradex.meeting.androidbase.net.getCode
import io.dorradex.meeting.androidbase.net.getMsg

// 错误处理
internal class ApplyUnMuteAudioError(
     private val block: (Int) -> Unit
) : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        //错误码 15014 交给调用方处理
        if (it.getCode() == 15014) {
            block.invoke(15014)
        } else {
            //错误回调
            it.getMsg().toast()
        }
    }
}
