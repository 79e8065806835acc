/*
 * Confirm action of the enable-video prompt: it closes the prompt and reports true to the caller's
 * callback.
 */
package io.dorradex.meeting

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog

internal class VideoOpenConfirmClick(
    private val dialog: CustomDialog?,
    private val callBack: (isConfirm: Boolean) -> Unit
) :
  (View) -> Unit {
  override fun invoke(it: View) {
    dialog?.dismiss()
    callBack(true)
  }
}
