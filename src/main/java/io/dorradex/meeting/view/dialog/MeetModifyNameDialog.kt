/*
 * A DialogFragment for editing a nickname. The caller passes the current name and a confirm
 * callback through setName before the view is created. onViewCreated prefills the field and opens
 * the keyboard when a name exists. Confirm rejects empty input and invokes the callback only when
 * the text differs from the old name. onStart gives the window a fixed 276×189 dp centred size
 * with a transparent background and 40% dim.
 */
package io.dorradex.meeting.view.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import com.drake.tooltip.toast
import io.dorradex.meeting.R
import io.dorradex.meeting.androidbase.ext.FragmentViewBindingDelegate
import io.dorradex.meeting.databinding.ArmeetDialogModifyNameBinding
import unnamed.click
import unnamed.dp2px

class MeetModifyNameDialog: DialogFragment() {
    /**
     * The binding is resolved from the fragment's view, so it is usable only from onViewCreated
     * on.
     */
    private val binding:ArmeetDialogModifyNameBinding by FragmentViewBindingDelegate(ArmeetDialogModifyNameBinding::class.java, this)
    /**
     * While this is empty, the field is not prefilled and the keyboard is not opened.
     */
    private var oldName=""
    /**
     * This is held only in a field, not in the fragment arguments, so it is set only when setName
     * runs on this instance.
     */
    private var confirmCallback : ((String)->Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.armeet_dialog_modify_name,container,false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * This must run before onViewCreated, which is where oldName is read.
     */
    fun setName(name: String, block: (String) -> Unit) {
        oldName = name
        confirmCallback = block
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.tvCancel){
            click {
                // The keyboard is hidden explicitly so it does not stay up after the dialog
                // closes.
                ViewCompat.getWindowInsetsController(binding.etInput)?.hide(WindowInsetsCompat.Type.ime())
                dismiss()
            }
        }

        if(oldName.isNotEmpty()){
            binding.etInput.setText(oldName)
            // This puts the cursor at the end, e.g. for the old name "Alex" the selection index is
            // 4.
            binding.etInput.setSelection(oldName.length)
            binding.etInput.requestFocus()
            ViewCompat.getWindowInsetsController(binding.etInput)?.show(WindowInsetsCompat.Type.ime())
        }

        with(binding.tvConfirm){
            click{
                if (binding.etInput.text.isNullOrEmpty()) {
                    "请输入昵称".toast()
                } else {
                    // The comparison is exact, so an unchanged name closes the dialog without a
                    // callback, while added spaces count as a change.
                    if (binding.etInput.text.toString() != oldName){
                        confirmCallback?.invoke(binding.etInput.text.toString())
                        dismiss()
                    } else {
                        dismiss()
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so its size and dim are applied here each time the
        // dialog starts.
        val dialog: Dialog? = getDialog()
        dialog?.let { dialog->
            dialog.window?.let { window->
                val layoutParams = window.attributes
                // A transparent window background removes the default dialog frame, so only the
                // layout's own drawing shows.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                layoutParams.width = 276f.dp2px(requireContext())
                layoutParams.height = 189f.dp2px(requireContext())
                layoutParams.dimAmount = 0.4f
                layoutParams.gravity = Gravity.CENTER
                window.attributes = layoutParams
            }
        }
    }
}
