/*
 * Binds the dialog in which the host asks to turn on video: the body text is hidden, title and
 * buttons are labelled, and each button dismisses the dialog and then reports the choice.
 */
package io.dorradex.meeting

import android.view.View
import androidx.annotation.LayoutRes
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import io.dorradex.meeting.databinding.ArmeetDialogBaseBinding
import unnamed.click
import unnamed.gone

internal class VideoOpenConfirmBinder(
    private val isAll: Boolean,
    private val callBack: (Boolean) -> Unit,
    @LayoutRes layoutId: Int
) : OnBindView<CustomDialog>(layoutId) {
    override fun onBind(dialog: CustomDialog?, v: View?) {
        // The view must be non-null here; a null view throws.
        val binding = ArmeetDialogBaseBinding.bind(v!!)
        binding.tvContent.gone()
        // The title wording depends on whether the request covers all participants.
        binding.tvTitle.text = if (isAll) "主持人请求开启全体视频" else "主持人请求开启视频"
        binding.tvConfirm.text = "开启视频"
        binding.tvCancel.text = "保持关闭视频"
        // Keep video off
        binding.tvCancel.click {
            dialog?.dismiss()
            // Reports false only after the dismiss call.
            callBack(false)
        }
        // Turn video on
        binding.tvConfirm.click {
            dialog?.dismiss()
            // Reports true only after the dismiss call.
            callBack(true)
        }
    }
}
