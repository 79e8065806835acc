/*
 * A bottom-sheet chat panel for a meeting: it lists chat messages, sends typed text through the
 * meet model and appends incoming messages. messageList backs the list everywhere: it is handed to
 * the adapter in onCreate and read by onBind, addMessage and the scroll-to-end checks. Views exist
 * only after onCreate binds them; before that, forbidden only stores its flag and addMessage only
 * grows the list. The panel is also its own LifecycleOwner, moving to CREATED on attach and to
 * DESTROYED on detach.
 */
package io.dorradex.meeting.chat

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.RadioGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.viewModelScope
import com.drake.brv.utils.setup
import com.drake.tooltip.toast
import com.google.gson.JsonObject
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import io.dorradex.meeting.MeetManager
import io.dorradex.meeting.MeetModel
import io.dorradex.meeting.MeetingActivity
import io.dorradex.meeting.R
import io.dorradex.meeting.isMember
import io.dorradex.meeting.databinding.ArmeetItemChatTextBinding
import io.dorradex.meeting.databinding.ArmeetItemChatTextOtherBinding
import io.dorradex.meeting.databinding.ArmeetListChatBinding
import io.dorradex.meeting.utils.getSoftInputHeight
import io.dorradex.meeting.utils.hasSoftInput
import io.dorradex.meeting.utils.hideSoftInput
import io.dorradex.meeting.utils.setWindowSoftInput
import io.dorradex.meeting.view.MemberListView
import kotlinx.coroutines.launch
import unnamed.click
import unnamed.gone
import unnamed.show

/**
 * The context is cast to MeetingActivity in several places, so the popup must be built with that
 * activity as its context.
 */
class MeetChatView(
    context: Context,
    meetModel: MeetModel,
    listener: MemberListView.OnUserListItemClickListener
) : BottomPopupView(context), LifecycleOwner {

    var meetModel: MeetModel? = meetModel
    private var mListener: MemberListView.OnUserListItemClickListener? = listener
    /**
     * Kept so that onCreate can re-apply the muted state through forbidden() when it was set
     * before the views existed.
     */
    private var isForbidden = false
    /**
     * Stays null until onCreate binds popupImplView; every UI access goes through it.
     */
    private var binding : ArmeetListChatBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.armeet_list_chat
    }

    override fun getMaxHeight(): Int {
        // Caps the sheet at three quarters of the screen, e.g. a 2400 px screen gives 1800 px.
        return (XPopupUtils.getScreenHeight(context) * 0.75f).toInt()
    }

    /**
     * Only members are affected by the flag; for any other role the input is re-enabled whatever
     * the value. Muting drops the draft text and hides the keyboard before hiding the field.
     */
    fun forbidden(isForbidden: Boolean){
        this.isForbidden = isForbidden
        // The !! throws if meetModel has been set to null.
        if (meetModel!!.myRole.isMember) {
            binding?.let {
                if (isForbidden){
                    it.chatEdit.hideSoftInput()
                    it.tvForbidden.show()
                    it.chatEdit.setText("")
                    it.chatEdit.clearFocus()
                    it.chatEdit.gone()
                    it.send.isEnabled = false
                } else {
                    it.tvForbidden.gone()
                    it.chatEdit.show()
                    it.chatEdit.requestFocus()
                    it.send.isEnabled = true
                }

            }

        } else {
            binding?.let {
                it.tvForbidden.gone()
                it.chatEdit.show()
                it.chatEdit.requestFocus()
                it.send.isEnabled = true
            }
        }
    }

    override fun onShow() {
        super.onShow()
        var window = (context as MeetingActivity).window
        // ADJUST_PAN makes the window pan instead of resizing when the keyboard opens.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        if (messageList.isNotEmpty()) {
            val position = messageList.lastIndex
            val adapter = binding?.chatRecycler?.adapter
            if (adapter != null) {
                // Scrolls only when the adapter is not ahead of the list: with 5 messages and 5
                // items, 4 >= 4 scrolls; with 6 items, 4 >= 5 does not.
                if (position >= adapter.itemCount - 1) {
                    binding?.chatRecycler?.scrollToPosition(position)
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Must come first, since every other step below reads the binding.
        binding = ArmeetListChatBinding.bind(popupImplView)
        binding?.let {m->
            meetModel?.let {
                binding?.m = it.meetArgs
            }
            m.ivSetting.click {
                showImSetting()
            }

            // Keep the input bar above the soft keyboard and the last message visible
            (context as MeetingActivity).setWindowSoftInput(binding?.llInput, null, null, 0, true
                , showInfo = { _ ->
                    if ((context as MeetingActivity).hasSoftInput()) {
                        val softInputHeight = (context as MeetingActivity).getSoftInputHeight()
                        // Padding equal to the keyboard height keeps the newest messages from
                        // being covered by it.
                        m.chatRecycler.setPadding(0, 0, 0, softInputHeight)

                        if (messageList.isNotEmpty()) {
                            val position = messageList.lastIndex
                            val adapter = binding?.chatRecycler?.adapter
                            if (adapter != null) {
                                if (position >= adapter.itemCount - 1) {
                                    binding?.chatRecycler?.scrollToPosition(position)
                                }
                            }
                        }
                    } else {
                        m.chatRecycler.setPadding(0, 0, 0, 0)
                    }
                })
            m.ivClose.click {
                dismiss()
            }

            m.chatRecycler.setup {
                // Own messages, whose perUid equals selfId, use the plain layout; all others use
                // the "other" layout.
                addType<MeetChatMessage>{if (perUid ==  meetModel?.selfId) R.layout.armeet_item_chat_text else R.layout.armeet_item_chat_text_other}
                onBind {
                    // The message is looked up in messageList by position, and the same sender
                    // test as in addType picks the binding class; if the two tests disagreed the
                    // cast would fail.
                    val chatMessage: MeetChatMessage = messageList[absoluteAdapterPosition]
                    if (chatMessage.perUid == this@MeetChatView.meetModel?.selfId) {
                        (this.binding as ArmeetItemChatTextBinding).m = chatMessage
                    } else {
                        (this.binding as ArmeetItemChatTextOtherBinding).m = chatMessage
                    }
                }

            }.models = messageList

            m.chatEdit.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (s != null){
                        val str = s.toString().trim()
                        // Whitespace-only text counts as empty, so the send button stays gray.
                        if (str.isEmpty()) {
                            m.send.setBackgroundResource(R.drawable.shape_gray)
                        } else {
                            m.send.setBackgroundResource(R.drawable.shape_green)
                        }
                    }
                }

            })



            // Returns true for every action, so the editor consumes them all, but only
            // IME_ACTION_SEND sends.
            m.chatEdit.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    val str = m.chatEdit.text.toString().trim()
                    if (str.isNullOrEmpty()) {
                        toast("请输入内容")
                        return@setOnEditorActionListener true
                    }
                    // Trimming is used only for the empty check; the untrimmed text is what gets
                    // sent.
                    sendText(m.chatEdit.text.toString())
                    v.setText("")
                }
                true
            }

            // Same empty check as the keyboard send action, followed by clearing the field.
            m.send.click {
                val str = m.chatEdit.text.toString().trim()
                if (str.isNullOrEmpty()) {
                    toast("请输入内容")
                    return@click
                }
                sendText(m.chatEdit.text.toString())
                m.chatEdit.setText("")
            }

            m.chatRecycler.setOnTouchListener { view, _ ->
                view.clearFocus()
                (context as MeetingActivity).hideSoftInput()
                // Returning false lets the RecyclerView still handle the touch and scroll, after
                // focus and the keyboard are dropped.
                false
            }
        }

        forbidden(isForbidden)

    }



    /**
     * Preselects a radio button from confImMuteState: 0 selects rb_free, and any other value, null
     * included, selects rb_stop. Changing the choice only calls the listener's onMuteChat; the
     * stored state is not changed here.
     */
    private fun showImSetting(){
        CustomDialog.show(object : OnBindView<CustomDialog?>(R.layout.layout_im_setting){
            override fun onBind(dialog: CustomDialog?, v: View?) {
                var confImMuteState = meetModel?.meetArgs?.confImMuteState
                v?.findViewById<View>(R.id.iv_close)?.click {
                    dialog?.dismiss()
                }
                var radioGroup = v?.findViewById<RadioGroup>(R.id.rl_im_setting)
                if (confImMuteState == 0){
                    radioGroup?.check(R.id.rb_free)
                } else {
                    radioGroup?.check(R.id.rb_stop)
                }
                radioGroup?.setOnCheckedChangeListener { _, i ->
                    if (i == R.id.rb_free){
                        mListener?.onMuteChat(false)
                    } else {
                        mListener?.onMuteChat(true)
                    }
                }
            }
        }).setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(Color.parseColor("#80000000"))

    }

    /**
     * Declared after onCreate but set up during construction, so it exists before the view is
     * attached.
     */
    private val mRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle {
        return mRegistry
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only CREATED and DESTROYED are ever reached; no STARTED or RESUMED state is set.
        mRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mRegistry.currentState = Lifecycle.State.DESTROYED
    }

    /**
     * Runs in the model's viewModelScope, so the send depends on the model's scope rather than on
     * this view.
     */
    fun sendText(content: String) {
        meetModel?.viewModelScope?.launch {
            if (meetModel == null) return@launch
            var curTime = System.currentTimeMillis()
            val jsonObject = JsonObject()
            // The id is selfId followed by a fresh millisecond count, e.g. "u1" and 1234 give
            // "u11234"; this second clock read may differ from sendTime.
            jsonObject.addProperty("msgId", "${meetModel?.selfId}${System.currentTimeMillis()}")
            jsonObject.addProperty("contentType", 101)
            jsonObject.addProperty("content", content)
            jsonObject.addProperty("avatar", MeetManager.avatar)
            jsonObject.addProperty("nickName", MeetManager.nickName)
            jsonObject.addProperty("fromUId", meetModel?.selfId)
            jsonObject.addProperty("sendTime", curTime)

            // await suspends until the send resolves; a null model or result counts as failure,
            // and nothing is added.
            var isSuccess = meetModel?.sendMessage(jsonObject.toString())?.await()
            if (isSuccess == true) {
                // Only a confirmed send is shown locally, with the captured curTime and "no_id" if
                // selfId is null.
                addMessage(MeetChatMessage(MeetManager.avatar, MeetManager.nickName,content, curTime, meetModel?.selfId ?: "no_id"))
            }
        }
    }

    /**
     * Incoming messages go through the same append-and-scroll path as sent ones.
     */
    fun receivedMsg(chatMsg: MeetChatMessage) {
        addMessage(chatMsg)
    }

    private fun addMessage(chatMsg: MeetChatMessage) {
        messageList.add(chatMsg)
        // The list always grows, but the adapter is notified and scrolled only while the popup is
        // showing.
        if (isShow()) {
            val position = messageList.lastIndex
            val adapter = binding?.chatRecycler?.adapter
            if (adapter != null) {
                adapter.notifyItemInserted(position)
                if (position >= adapter.itemCount - 1) {
                    binding?.chatRecycler?.smoothScrollToPosition(position)
                }
            }
        }
    }

    /**
     * The same list instance is given to the adapter as its models, so it must only be appended to
     * through addMessage to stay in step with notifyItemInserted.
     */
    val messageList:MutableList<MeetChatMessage> = ArrayList()


}
