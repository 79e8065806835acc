/*
 * Binds a two-button prompt for when the host asks the user to unmute, either alone or with
 * everyone, as isAll chooses. Each button first dismisses the dialog and then passes the choice to
 * callBack: true to unmute, false to stay muted.
 */
package io.dorradex.meeting

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import io.dorradex.meeting.databinding.ArmeetDialogBaseBinding
import unnamed.click
import unnamed.gone

class AudioOpenConfirmDialogBind(
    private val isAll: Boolean,
    private val callBack: (Boolean) -> Unit,
    layoutResId: Int
) :
    OnBindView<CustomDialog>(layoutResId) {
    override fun onBind(dialog: CustomDialog?, v: View?) {
        val binding = ArmeetDialogBaseBinding.bind(v!!)
        // Only the title carries the message, so the content line is hidden.
        binding.tvContent.gone()
        binding.tvTitle.text = if (isAll) "主持人请求解除全体静音" else "主持人请求解除静音"
        binding.tvConfirm.text = "解除静音"
        binding.tvCancel.text = "保持静音"
        binding.apply {
            binding.tvCancel.click {
                dialog?.dismiss()
                callBack.invoke(false)
            }
            binding.tvConfirm.click {
                // The dismiss runs before the callback, so the dialog is already closing when the
                // caller acts.
                dialog?.dismiss()
                callBack.invoke(true)
            }
        }
    }
}
