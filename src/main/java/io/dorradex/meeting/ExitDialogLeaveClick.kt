/*
 * Handles the second button of the exit prompt by role: a member's tap only closes the prompt, and
 * any other role leaves the meeting.
 */
package io.dorradex.meeting

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog

/**
 *@description:离开会议或关闭会议提示弹窗点击事件
 */
internal class ExitDialogLeaveClick (
    private val activity: MeetingActivity,
    private val dialog: CustomDialog?
) :
  (View) -> Unit {
  override fun invoke(it: View) {
    if (activity.viewModel.myRole.isMember) {
      dialog?.dismiss()
    } else {
      activity.leave(true)
    }
  }
}
