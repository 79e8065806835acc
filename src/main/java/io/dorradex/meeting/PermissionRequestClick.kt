/*
 * Confirm action of the permission prompt: it closes the prompt, requests camera and microphone
 * together, and sends the result either into joining RTC or out of the meeting.
 */
package io.dorradex.meeting

import android.view.View
import com.drake.tooltip.toast
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.CustomDialog

internal class PermissionRequestClick(
    private val dialog: CustomDialog?,
    private val activity: MeetingActivity
) :
  (View) -> Unit {
  override fun invoke(it: View) {
    dialog?.dismiss()
    XXPermissions.with(activity)
      .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
      .request(object : OnPermissionCallback {
        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
          // A partial grant also arrives here with allGranted false, so joining needs both
          // permissions.
          if (allGranted) {
            activity.joinRtcAndDealAV()
          } else {
            toast("未能获取会议所需权限")
            activity.leave(true)
          }
        }

        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
          super.onDenied(permissions, doNotAskAgain)
          // This branch leaves only when both requested permissions are in the denied list; a
          // single denial does not trigger it.
          if (permissions.size == 2) {
            toast("未能获取会议所需权限")
            activity.leave(true)
          }
        }
      })
  }
}
