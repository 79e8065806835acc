/*
 * Binds the start- or stop-recording confirmation: it fills in the texts, and confirm runs start
 * or stop on the activity's lifecycle scope, awaiting the view model and then updating
 * confRecStatus.
 */
package io.dorradex.meeting

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.drake.tooltip.toast
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import io.dorradex.meeting.databinding.ArmeetDialogBaseBinding
import kotlinx.coroutines.launch
import unnamed.click

/**
 *@description:弹窗：录制或停止录制
 */
@SuppressLint("ResourceType")
class RecordConfirmDialogBinder(
    private val isRecording: Boolean,
    private val activity: MeetingActivity,
    layoutId: Int
) : OnBindView<CustomDialog?>(layoutId) {
  @SuppressLint("SetTextI18n")
  override fun onBind(dialog: CustomDialog?, v: View?) {
    //自定义弹窗布局绑定
    ArmeetDialogBaseBinding.bind(v!!).apply {
      tvTitle.text = "提醒"
      tvContent.text = "是否${if (isRecording) "结束" else "开始"}录制"
      tvCancel.text = "取消"
      tvConfirm.text = "确定"
      tvConfirm.click {
        // Because it runs on lifecycleScope, the pending request is cancelled if the activity is
        // destroyed.
        activity.lifecycleScope.launch {
          // The direction comes from the live status, not from the isRecording flag fixed when the
          // dialog was built; 2 means recording, and 1 is set after a stop.
          if (activity.viewModel.meetArgs.confRecStatus != 2) {
            dialog?.dismiss()
            // The dialog closes before awaiting, and the status changes only when the request
            // succeeds.
            val startRecord = activity.viewModel.startRecord().await()
            if (startRecord) {
              activity.viewModel.meetArgs.confRecStatus = 2
              toast("已开始录制")
            } else {
              dialog?.dismiss()
            }
          } else {
            dialog?.dismiss()
            val stopRecord = activity.viewModel.stopRecord().await()
            if (stopRecord) {
              activity.viewModel.meetArgs.confRecStatus = 1
              toast("已结束录制")
            } else {
              dialog?.dismiss()
            }
          }
        }
      }
      tvCancel.click {
        dialog?.dismiss()
      }
    }
  }

}
