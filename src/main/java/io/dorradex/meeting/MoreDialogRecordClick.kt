/*
 * Handles the menu's record entry: only non-member roles reach the record confirmation, and
 * members get a permission toast instead.
 */
package io.dorradex.meeting

import android.view.View
import com.drake.tooltip.toast
import com.kongzue.dialogx.dialogs.CustomDialog

/**
 *@description:录制点击事件
 */
internal class MoreDialogRecordClick(
    private val activity: MeetingActivity,
    private val dialog: CustomDialog?
) :
  (View) -> Unit {
  override fun invoke(it: View) {
    if (!activity.viewModel.myRole.isMember) {
      // Status 2 means recording, so the confirmation offers to stop.
      activity.showRecordConfirmDialog(activity.viewModel.meetArgs.confRecStatus == 2)
    } else {
      toast("权限不足，请联系主持人")
    }
    dialog?.dismiss()
  }
}
