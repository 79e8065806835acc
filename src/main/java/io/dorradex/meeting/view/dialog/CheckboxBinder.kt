/*
 * Binds each row's checkbox as display-only: it is never clickable, shown on layout_choose_member
 * rows and gone on every other item type.
 */
package io.dorradex.meeting.view.dialog

import android.widget.CheckBox
import com.drake.brv.BindingAdapter
import io.dorradex.meeting.R
import unnamed.gone
import unnamed.show

internal val CheckboxBinder = { it: BindingAdapter.BindingViewHolder ->
    if(it.itemViewType == R.layout.layout_choose_member){
        it.findView<CheckBox>(R.id.checkbox).isClickable = false
        it.findView<CheckBox>(R.id.checkbox).show()
    }else{
        it.findView<CheckBox>(R.id.checkbox).isClickable = false
        it.findView<CheckBox>(R.id.checkbox).gone()
    }
}
