/*
 * Holds one member's request to lift a restriction, with display text chosen by whether applyType
 * equals ApplyUnMuteAudio.
 */
package io.dorradex.meeting.model

import androidx.databinding.BaseObservable

/**
 * Only headUrl has a default, so callers must pass the other three values.
 */
data class ApplyMemberBean(val uid:String,val headUrl: String = "", val nickName: String, val applyType: String) : BaseObservable() {
    /**
     * 申请解除
     */
    val nowAction: String get() {
        //ApplyUnMuteAudio 申请解除禁音 其他 申请解除禁画
        if (applyType == "ApplyUnMuteAudio")
            // Same phrase as getAction, with the nickname in front.
            return nickName + "正在申请解除禁音"
        else
            return nickName + "正在申请解除禁画"
    }

    /**
     * 申请解除
     */
    fun getAction(): String {
        //ApplyUnMuteAudio 申请解除禁音 其他 申请解除禁画
        if (applyType == "ApplyUnMuteAudio")
            return "申请解除禁音"
        else
            return "申请解除禁画"
    }
}
