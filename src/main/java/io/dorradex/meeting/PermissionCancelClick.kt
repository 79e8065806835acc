/*
 * Cancel action of the permission prompt: it closes the prompt, then leaves the meeting.
 */
package io.dorradex.meeting

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog

internal class PermissionCancelClick(
    private val dialog: CustomDialog?,
    private val activity: MeetingActivity
) :
  (View) -> Unit {
  override fun invoke(it: View) {
    dialog?.dismiss()
    activity.leave(true)
  }
}
