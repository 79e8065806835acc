/*
 * Handles the menu's settings entry: it closes the menu first, then opens the settings dialog
 * through the activity.
 */
package io.dorradex.meeting

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog

/**
 *@description:设置点击事件
 */
internal class MoreDialogSettingClick(
    private val dialog: CustomDialog?,
    private val activity: MeetingActivity
) :
  (View) -> Unit {
  override fun invoke(it: View) {
    dialog?.dismiss()
    activity.showSettingDialog()
  }
}
