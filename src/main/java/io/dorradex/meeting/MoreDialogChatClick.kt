/*
 * Opens chat from the more-options menu: it closes the menu, shows the chat dialog, then resets
 * the activity's unread counter to zero.
 */
package io.dorradex.meeting

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog

/**
 *@description:聊天点击事件
 */
internal class MoreDialogChatClick(
    private val dialog: CustomDialog?,
    private val activity: MeetingActivity
) :
  (View) -> Unit {
  override fun invoke(it: View) {
    dialog?.dismiss()
    activity.showChatDialog()
    activity.unreadCount=0
  }
}
