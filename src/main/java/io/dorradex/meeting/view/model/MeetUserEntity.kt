/*
 * Holds one meeting member's identity, media flags, role, join state and list-selection state as a
 * data-binding observable, and derives display text and icons from those fields. Equality and
 * hashing depend on userId alone, so collections treat two entries with the same id as one member
 * even when their other fields differ. The nested LoadImage adapters let layouts bind an
 * "imageUrl" attribute to either a remote address or a drawable resource.
 */
package io.dorradex.meeting.view.model

import android.widget.ImageView
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.BindingAdapter
import com.google.android.material.imageview.ShapeableImageView
import io.dorradex.meeting.MeetManager
import io.dorradex.meeting.MeetModel
import io.dorradex.meeting.R
import io.dorradex.meeting.androidbase.view.CircleImageView
import io.dorradex.meeting.videoseat.ui.utils.ImageLoader
import java.util.Objects

/**
 * The generated equals, hashCode and toString are replaced below; copy() keeps userId, so a copy
 * still equals its source.
 */
data class MeetUserEntity(
    var userId: String = "", // user id
    @Bindable  var userName: String = "", // user name
    var userAvatar: String = "", // user avatar
    @Bindable  var isVideoAvailable: Boolean = false, // video
    @Bindable  var isAudioAvailable: Boolean = false, // audio
    @Bindable  var role: MeetModel.MeetRole = MeetModel.MeetRole.MEMBER, // role
    @Bindable  var isScreening: Boolean = false,
    var type: Int = MemberType.USER.type,
    @Bindable  var state: MemberState = MemberState.WAIT,
    @Bindable  var isRecoding: Boolean = false, // 是否在录制
    @Bindable  var itemCheckState: MemberCheckState = MemberCheckState.UNCHECK,
    var isSearch:Boolean = false,
    var mcuState: Int = 2,
    @Bindable  var isOnStage:Boolean = true, // 是否在舞台
    var status: Int = 0, // 设备在线状态
    var isDevice: Boolean = false

): BaseObservable()  {

    enum class MemberType(val type: Int) {
        USER(1),// 用户
        JIANKONG(2), // 监控
        DEVICE(3),
        VIOP(4),
        MCU(5)
    }

    enum class MemberState(val state: String){
        WAIT("等待加入"),
        MEETING("开会中"),
        OUT("已离开"),
    }

    enum class MemberCheckState{
        UNCHECK, CHECK, DISABLE
    }

    /**
     * Only WAIT and OUT yield a label, the same text as their enum value; MEETING yields an empty
     * string.
     */
    val stateText:String get(){
        return if (state == MemberState.WAIT){
            "等待加入"
        }else if (state == MemberState.OUT){
            "已离开"
        }else{
            ""
        }
    }

    val formatName:CharSequence get(){
        // Marks the local user by the same MeetManager.uid test that isSelf uses, so user "Li" on
        // their own device shows "Li(我)".
        return if (userId == MeetManager.uid){
            "$userName(我)"
        }else{
            userName
        }
    }

    override fun toString(): String {
        return "MeetUserEntity(userId=$userId, userName=$userName, userAvatar=$userAvatar, isVideoAvailable=$isVideoAvailable, isAudioAvailable=$isAudioAvailable, role=$role, isScreening=$isScreening, type=$type, state=$state, isRecoding=$isRecoding, itemCheckState=$itemCheckState, isSearch=$isSearch, mcuState=$mcuState, isOnStage=$isOnStage)"
    }


    /**
     * Data binding picks the overload by view type and bound value: a String goes through
     * ImageLoader with armeet_head as fallback, while an Int is applied directly as a resource id.
     */
    object LoadImage {

        @JvmStatic
        @BindingAdapter("imageUrl")
        fun loadImage(view: CircleImageView, imageUrl: String?) {
            ImageLoader.loadImage(view.context, view, imageUrl, R.drawable.armeet_head)
        }

        @JvmStatic
        @BindingAdapter("imageUrl")
        fun loadImage(view: ShapeableImageView, imageUrl: String?) {
            ImageLoader.loadImage(view.context, view, imageUrl, R.drawable.armeet_head)
        }

        @JvmStatic
        @BindingAdapter("imageUrl")
        fun loadImage(view: ImageView, imageUrl: Int) {
            view.setImageResource(imageUrl)
        }
    }



    /**
     * Names over 16 characters keep their first 16 and gain "...", so a 20-character name becomes
     * 19 characters; length counts UTF-16 units, not visible glyphs.
     */
    val suitableName get() = if(userName.length > 16){
       val name = userName.substring(0,16)
       "$name..."
    }else {
       userName
    }

    val isSelf: Boolean
        get() = userId == MeetManager.uid



    /**
     * Maps the selection state to its icon; UNCHECK takes the final branch.
     */
    fun getFormatCheckImg():Int{
        return if (itemCheckState == MemberCheckState.CHECK){
            R.drawable.img_member_check
        }else if (itemCheckState == MemberCheckState.DISABLE){
            R.drawable.armeet_check_disable
        }else{
            R.drawable.armeet_mute_unchecked
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check means a subclass instance never equals a MeetUserEntity.
        if (other == null || javaClass != other.javaClass) return false
        other as MeetUserEntity
        return userId == other.userId
    }

    override fun hashCode(): Int {
        return Objects.hash(userId)
    }

}
