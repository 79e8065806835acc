/*
 * Builds the body of a dialog telling the user that the host has blocked their audio, and lets
 * them ask the host to lift the block. onBind fills the shared base layout from typeStr. The
 * confirm button calls the activity's view model in the activity's lifecycleScope. The reply it
 * awaits decides whether isApplyUnMuteAudio is set.
 */
package io.dorradex.meeting

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.drake.tooltip.toast
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import io.dorradex.meeting.databinding.ArmeetDialogBaseBinding
import kotlinx.coroutines.launch
import unnamed.click

class ApplyAudioDialogBind(
    private val  typeStr: String,
    private val activity: MeetingActivity,
    layoutResId: Int
) :
    OnBindView<CustomDialog>(layoutResId) {
    override fun onBind(dialog: CustomDialog?, v: View?) {
        // v must not be null, since the !! throws otherwise.
        val binding = ArmeetDialogBaseBinding.bind(v!!)
        binding.tvTitle.text =  "您已被$typeStr"
        binding.tvContent.text = "主持人不允许解除$typeStr " +
                "\n您可以向主持人申请解禁"
        binding.tvCancel.text = "取消"
        binding.tvConfirm.text =  "申请解除$typeStr"
        binding.tvCancel.click {
            dialog?.dismiss()
        }
        binding.tvConfirm.click {
            activity.lifecycleScope.launch {
                // The lambda sets the same flag and opens the already-applied dialog; when it runs
                // is up to applyUnMuteAudio.
                activity.viewModel.applyUnMuteAudio({
                    activity.isApplyUnMuteAudio = true
                    activity.showAlreadyApplyAudioDialog()
                }).await()?.let {
                    // Only a reply containing "success" shows the toast and sets the flag. Any
                    // other reply, or a null one through the elvis branch, only closes the dialog.
                    if (it.contains("success")){
                        "已向主持人发送申请".toast()
                        activity.isApplyUnMuteAudio = true
                    }
                    dialog?.dismiss()
                }?:dialog?.dismiss()
            }
        }
    }
}
