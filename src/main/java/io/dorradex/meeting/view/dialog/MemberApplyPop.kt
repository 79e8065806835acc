/*
 * Shows a bottom popup listing pending requests to unmute video or audio, and sends the host's
 * accept or reject choices to the listener. Each choice goes out as a JSONArray of uids plus a
 * flag: true when it comes from the accept-all or reject-all buttons, false when it comes from a
 * single row. The adapter is built in onCreate over the same userList that addList refills, so the
 * rows show whatever was last passed in.
 */
package io.dorradex.meeting.view.dialog

import android.content.Context

import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

import io.dorradex.meeting.R
import io.dorradex.meeting.databinding.LayoutApplyListBinding
import io.dorradex.meeting.model.ApplyMemberBean
import io.dorradex.meeting.view.MemberListView

import org.json.JSONArray

import unnamed.click

/*
 * 申请上麦列表
 *
 */
class MemberApplyPop(context: Context, listener: MemberListView.OnUserListItemClickListener?) :
    BottomPopupView(context) {

    /**
     * Stays null until onCreate binds popupImplView, so calls to addList made before then update
     * userList without notifying the adapter.
     */
    private var binding: LayoutApplyListBinding? = null
    /**
     * This same instance becomes the adapter's models, so it is changed in place rather than
     * reassigned.
     */
    private val userList = arrayListOf<ApplyMemberBean>()
    var mListener: MemberListView.OnUserListItemClickListener? = listener

    /**
     * Replaces the whole list rather than appending, notifying the adapter after the clear and
     * again after the refill.
     */
    fun addList(mutableList: List<ApplyMemberBean>) {
        userList.clear()
        binding?.rvList?.bindingAdapter?.notifyDataSetChanged()
        userList.addAll(mutableList)
        binding?.rvList?.bindingAdapter?.notifyDataSetChanged()
    }

    override fun onCreate() {
        super.onCreate()
        binding = LayoutApplyListBinding.bind(popupImplView)
        binding?.ivClose?.click { dismiss() }
        // Splits the list by applyType, and a type with no entries makes no call. For example, two
        // video requests (a, b) and one audio request (c) give onAcceptVideo([a,b], true) and then
        // onAcceptAudio([c], true). Entries with any other applyType are left out.
        binding?.btnAccept?.click {
            val videoUIds = JSONArray()
            userList.filter { it.applyType == "ApplyUnMuteVideo" }
                .forEach { videoUIds.put(it.uid) }
            val audioUIds = JSONArray()
            userList.filter { it.applyType == "ApplyUnMuteAudio" }
                .forEach { audioUIds.put(it.uid) }
            if (videoUIds.length() > 0) {
                mListener?.onAcceptVideo(videoUIds, true)
            }
            if (audioUIds.length() > 0) {
                mListener?.onAcceptAudio(audioUIds, true)
            }
        }
        // Groups the uids the same way as the accept button, but calls the reject callbacks.
        binding?.btnReject?.click {
            val videoUIds = JSONArray()
            userList.filter { it.applyType == "ApplyUnMuteVideo" }
                .forEach { videoUIds.put(it.uid) }
            val audioUIds = JSONArray()
            userList.filter { it.applyType == "ApplyUnMuteAudio" }
                .forEach { audioUIds.put(it.uid) }
            if (videoUIds.length() > 0) {
                mListener?.onRejectVideo(videoUIds, true)
            }
            if (audioUIds.length() > 0) {
                mListener?.onRejectAudio(audioUIds, true)
            }
        }
        binding?.rvList?.linear()?.setup {
            addType<ApplyMemberBean> { R.layout.layout_apply_item }
            // Any applyType other than "ApplyUnMuteAudio" is handled as video here, while the
            // batch buttons skip unknown types.
            onClick(R.id.tv_accept) {
                val model = getModel<ApplyMemberBean>(absoluteAdapterPosition)
                if (model.applyType == "ApplyUnMuteAudio") {
                    mListener?.onAcceptAudio(
                        JSONArray().apply { put(model.uid) },
                        false
                    )
                } else {
                    mListener?.onAcceptVideo(
                        JSONArray().apply { put(model.uid) },
                        false
                    )
                }
            }
            onClick(R.id.tv_reject) {
                val model = getModel<ApplyMemberBean>(absoluteAdapterPosition)
                if (model.applyType == "ApplyUnMuteAudio") {
                    mListener?.onRejectAudio(
                        JSONArray().apply { put(model.uid) },
                        false
                    )
                } else {
                    mListener?.onRejectVideo(
                        JSONArray().apply { put(model.uid) },
                        false
                    )
                }
            }
        }?.models = userList
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_apply_list
    }

    /**
     * Limits the popup to 55% of the screen height; for example, a 2000px screen gives 1100px.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(context) * 0.55f).toInt()
    }

}
