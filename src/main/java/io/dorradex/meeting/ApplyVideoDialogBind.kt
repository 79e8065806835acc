/*
 * Does the same as ApplyAudioDialogBind, but for blocked video: it shows the same base layout and
 * sends the request through applyUnMuteVideo. The outcome goes into the activity's
 * isApplyUnMuteVideo flag. The request runs in the activity's lifecycleScope, so it is tied to
 * that activity.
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

class ApplyVideoDialogBind(
    private val typeStr: String,
    private val activity: MeetingActivity,
    layoutResId: Int
) :
    OnBindView<CustomDialog>(layoutResId) {
    override fun onBind(dialog: CustomDialog?, v: View?) {
        // The !! needs a non-null view that ArmeetDialogBaseBinding can bind.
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
                // This lambda is passed in, and applyUnMuteVideo decides whether and when it runs.
                activity.viewModel.applyUnMuteVideo ({
                    activity.isApplyUnMuteVideo = true
                    activity.showAlreadyApplyVideoDialog()
                }).await()?.let {
                    // The flag is set only when the reply contains "success". The dialog closes
                    // whatever the reply is, including null.
                    if (it.contains("success")){
                        "已向主持人发送申请".toast()
                        activity.isApplyUnMuteVideo = true
                    }
                    dialog?.dismiss()
                }?:dialog?.dismiss()
            }
        }
    }
}
