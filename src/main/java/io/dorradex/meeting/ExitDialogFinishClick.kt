/*
 * Handles the confirm tap of the exit prompt: it closes the prompt, then a member only leaves the
 * meeting while any other role ends it for everyone.
 */
package io.dorradex.meeting

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog

/**
 *@description:结束会议提示弹窗点击事件
 */
internal class ExitDialogFinishClick(
    private val dialog: CustomDialog?,
    private val activity: MeetingActivity
) :
  (View) -> Unit {
  override fun invoke(it: View) {
    dialog?.dismiss()
    if (activity.viewModel.myRole.isMember) {
      activity.leave(true)
    } else {
      activity.finishMeet()
    }
  }
}
