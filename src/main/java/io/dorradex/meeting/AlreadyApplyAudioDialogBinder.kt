/*
 * Binds the shared base dialog layout for a pending request to lift the audio restriction,
 * inserting typeStr into its title and body. Confirm only closes the dialog. Cancel revokes the
 * request through the activity's view model inside the activity's lifecycle scope, then resets the
 * activity's apply status.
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

class AlreadyApplyAudioDialogBinder(val typeStr: String, val activity: MeetingActivity,layout: Int): OnBindView<CustomDialog>(layout) {
    override fun onBind(dialog: CustomDialog?, v: View?) {
        val binding = ArmeetDialogBaseBinding.bind(v!!)
        binding.tvTitle.text = "您正在申请解除${typeStr}"
        binding.tvContent.text = "主持人不允许解除${typeStr} \n您正在向主持人申请解除中，请等待主持人操作"
        binding.tvCancel.text = "取消申请"
        binding.tvConfirm.text = "保持申请"
        binding.tvConfirm.click {
           dialog?.dismiss()
        }
        binding.tvCancel.click {
            activity.lifecycleScope.launch {
                val success = activity.viewModel.revokeApplyUnMuteAudio().await()
                // A null reply counts as failure. Any non-null reply resets the apply status, and
                // the success toast shows only when the reply contains "success".
                success?.let {
                    if (it.contains("success")){
                        "已取消申请解除${typeStr}".toast()
                    }
                    activity.cleanApplyStatus(true)
                    dialog?.dismiss()
                } ?: run {
                    "取消申请失败".toast()
                    dialog?.dismiss()
                }

            }
        }

    }
}
