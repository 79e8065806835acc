/*
 * Bundles a meeting participant's session settings into an observable, serializable model, where
 * the @field:Bindable fields are exposed to data binding and two getters turn the role code and
 * password into display values.
 */
package io.dorradex.meeting.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import io.dorradex.meeting.MeetModel
import java.io.Serializable

data class MeetArgs(
    var myId: String,
    var masterId: String,
    var openCamera: Boolean,
    var openMic: Boolean,
    val meetId: String,
    @field:Bindable
    var confAudMuteState: Int, // 音频静音
    @field:Bindable
    var confVidMuteState: Int, // 视频黑屏
    var confVidForbidden: Int,
    var confAudForbidden: Int,
    var confImMuteState: Int,
    var audMuteState: Int, // 远程静音
    private var audForbiddenState: Int = 1,
    var vidMuteState: Int, // 远程黑屏
    private var vidForbiddenState: Int = 1,
    @field:Bindable
    var role: Int, // 角色
    var password: String,
    var meetTitle: String,
    var confRecStatus: Int = 1,
    @field:Bindable
    var meetMode: MeetModel.MeetMode = MeetModel.MeetMode.COMMON
) : BaseObservable(), Serializable {

    /**
     * Role codes map 1, 2 and 3 to HOST, COHOST and MEMBER, and any other code, such as 0 or 4,
     * falls back to GUEST.
     */
    val formatRole: MeetModel.MeetRole get() {
        return when(role){
            1 -> MeetModel.MeetRole.HOST
            2 -> MeetModel.MeetRole.COHOST
            3 -> MeetModel.MeetRole.MEMBER
            else -> { MeetModel.MeetRole.GUEST }
        }
    }

    val formatPwd: String get() {
        // An empty password shows as "无" rather than as a blank.
        return if (password.isEmpty()) "无" else password
    }

}
