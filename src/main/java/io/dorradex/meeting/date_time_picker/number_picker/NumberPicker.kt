package io.dorradex.meeting.date_time_picker.number_picker

import android.content.Context
import android.util.AttributeSet

/**
 * One wheel column of the date picker: min/max/value, formatter, wrap and value-change listener
 * come from the platform NumberPicker.
 */
class NumberPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.numberPickerStyle,
) : android.widget.NumberPicker(context, attrs, defStyleAttr) {
    init {
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }
}
