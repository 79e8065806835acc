/*
 * Binds a custom dialog layout by wiring only its OK button to dismiss the dialog, and leaves the
 * rest of the layout untouched.
 */
package io.dorradex.meeting

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import unnamed.click

@SuppressLint("ResourceType")
class OnStateDialogBinder(layoutId: Int) : OnBindView<CustomDialog?>(layoutId) {
  @SuppressLint("SetTextI18n")
  override fun onBind(dialog: CustomDialog?, v: View?) {
    //自定义弹窗布局绑定
    v?.findViewById<Button>(R.id.btn_ok)?.click {
      dialog?.dismiss()
    }
  }
}
