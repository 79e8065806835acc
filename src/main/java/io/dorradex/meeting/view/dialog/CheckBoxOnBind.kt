/*
 * Binds a member row so its checkbox is visible but cannot be clicked directly.
 */
package io.dorradex.meeting.view.dialog

import android.widget.CheckBox

import com.drake.brv.BindingAdapter

import io.dorradex.meeting.R

import unnamed.show

import kotlin.jvm.functions.Function1

internal object CheckBoxOnBind : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // Not clickable, so tapping the box itself does not toggle it.
        holder.findView<CheckBox>(R.id.checkbox).isClickable = false
        holder.findView<CheckBox>(R.id.checkbox).show()
    }
}
