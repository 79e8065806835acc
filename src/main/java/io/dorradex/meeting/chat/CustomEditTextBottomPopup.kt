/*
 * Bottom sheet popup that collects a line of text and passes it to a callback supplied by the
 * caller. onCreate binds the inflated layout and then wires three listeners. A text watcher
 * recolors the send button, and the keyboard send action and the send button both check and submit
 * the text in the same way.
 */
package io.dorradex.meeting.chat

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import com.drake.tooltip.toast
import com.lxj.xpopup.core.BottomPopupView
import io.dorradex.meeting.R
import io.dorradex.meeting.databinding.LayoutDialogInputTextBinding
import unnamed.click

class CustomEditTextBottomPopup constructor(context: Context,block: (String)-> Unit) : BottomPopupView(context) {
    private var binding: LayoutDialogInputTextBinding? = null
    /**
     * Starts as the constructor block. If it is set to null, the text is dropped but the popup
     * still dismisses.
     */
    var inputCallback: ((String)-> Unit)? = block

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_input_text
    }

    override fun onCreate() {
        super.onCreate()
        // The binding exists only from here, so it stays null until onCreate runs.
        binding = LayoutDialogInputTextBinding.bind(popupImplView)
        binding?.let { ui ->
            ui.chatEdit.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        // Whitespace-only input counts as empty: "  " trims to "" and shows the
                        // gray background, which matches the send checks below.
                        val content = it.toString().trim()
                        if (content.isEmpty()) {
                            binding?.send?.setBackgroundResource(R.drawable.shape_gray)
                        } else {
                            binding?.send?.setBackgroundResource(R.drawable.shape_green)
                        }
                    }
                }
            })
            ui.chatEdit.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEND) { //判断点击发送
                    val sendStr = ui.chatEdit.text.toString().trim()
                    if (sendStr.isEmpty()) {
                        toast("请输入内容")
                        return@setOnEditorActionListener false
                    }
                    // The callback receives the untrimmed text, so "  hi " is passed unchanged;
                    // trimming only decides whether to send.
                    inputCallback?.invoke(ui.chatEdit.text.toString())
                    dismiss()
                }
                // Returns false for every action, including a completed send, so the event is not
                // marked consumed.
                false
            }
            ui.send.click {
                val sendStr = ui.chatEdit.text.toString().trim()
                if (sendStr.isEmpty()) {
                    toast("请输入内容")
                    return@click
                }
                inputCallback?.invoke(ui.chatEdit.text.toString())
                dismiss()
            }
        }
    }
}
