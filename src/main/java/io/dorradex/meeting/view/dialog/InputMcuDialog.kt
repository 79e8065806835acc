/*
 * Shows a centred popup with two text fields. Tapping OK hands their contents to the caller as a
 * pair and then closes it. Cancel only closes it. Each dismissal also hides the soft keyboard.
 */
package io.dorradex.meeting.view.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.KeyboardUtils
import io.dorradex.meeting.R
import io.dorradex.meeting.databinding.DialogInputMcuBinding
import unnamed.click

class InputMcuDialog(context: Context, callback: (Pair<String, String>) -> Unit) : CenterPopupView(context) {
    private var binding: DialogInputMcuBinding? = null
    /**
     * Starts as a no-op and is replaced in init by the constructor's callback.
     */
    private var callback: (Pair<String, String>) -> Unit = {}

    init {
        this.callback = callback
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_input_mcu
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogInputMcuBinding.bind(popupImplView)
        binding?.run {
            tvCancel.click { dismiss() }
            tvOk.click {
                // The first value is etMeetid's text and the second is etPassword's, read at tap
                // time. Either may be empty, since nothing is checked.
                callback(Pair(etMeetid.text.toString(), etPassword.text.toString()))
                dismiss()
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        KeyboardUtils.hideSoftInput(this)
    }
}
