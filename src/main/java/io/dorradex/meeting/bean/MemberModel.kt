/*
 * Selectable member record for data-bound lists, identified by userId alone. Static binding
 * adapters load the head image into either image view type, falling back to the default head
 * drawable.
 */
package io.dorradex.meeting.bean

import androidx.databinding.BaseObservable
import androidx.databinding.BindingAdapter
import com.google.android.material.imageview.ShapeableImageView
import io.dorradex.meeting.R
import io.dorradex.meeting.androidbase.view.CircleImageView
import io.dorradex.meeting.videoseat.ui.utils.ImageLoader
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class MemberModel(
    var checked: Boolean = false,
    var userName: String = "XXXXXXXX",
    var userId: String,
    var isSelf: Boolean = false,
    var isSearch: Boolean = false,
    val headUrl: String = ""
) :BaseObservable(),Serializable{
    object LoadImage{
        /**
         * Both overloads share the imageUrl attribute, and the binding picks the one that matches
         * the view's type; JvmStatic makes them static methods the binding can call without an
         * instance.
         */
        @BindingAdapter("imageUrl")
        @JvmStatic
        fun loadImage(view: CircleImageView, imageUrl: String?){
            ImageLoader.loadImage(view.context,view,imageUrl, R.drawable.armeet_default_head)
        }

        @BindingAdapter("imageUrl")
        @JvmStatic
        fun loadImage(view: ShapeableImageView, imageUrl: String?){
            ImageLoader.loadImage(view.context,view,imageUrl, R.drawable.armeet_default_head)
        }
    }

    fun getSuitableName(): String {
        // Names over 16 characters are cut to the first 16 plus an ellipsis, so a 20-character
        // name shows 19 characters; names of 16 or fewer are returned whole.
        return if (userName.length > 16) {
                val substring = userName.substring(0, 16)
                "$substring..."
            } else {
                userName
            }
    }

    /**
     * Members are equal by userId alone, so checked, name or search flags never affect list or
     * hashed lookups.
     */
    override fun equals(other: Any?): Boolean {
        return other is MemberModel && this.userId == other.userId
    }

    /**
     * Hashes only userId, matching equals, so equal members always share a hash code.
     */
    override fun hashCode(): Int {
        return userId.hashCode()
    }
}
