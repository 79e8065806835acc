/*
 * A compound view that edits one instant as six wheel columns inflated from
 * DtLayoutDatePickerBinding, all backed by a single Calendar. A turn of any column runs
 * onColumnChanged. It rebuilds the Calendar from every column, and clampToMin applies the minimum
 * and the 5-minute grid. refreshColumns then resets each column's range and value from the
 * Calendar, and the listener receives the new millisecond value. setDefaultMillisecond and
 * setMinMillisecond take the same clamp, refresh and notify path.
 */
package io.dorradex.meeting.date_time_picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import io.dorradex.meeting.databinding.DtLayoutDatePickerBinding
import io.dorradex.meeting.date_time_picker.number_picker.NumberPicker
import java.util.Calendar

/**
 * Wheel columns for year, month, day, hour, minute and second (display types 0 to 5). The value
 * never goes below the minimum time; in 5-minute mode the minute column holds step indexes
 * 0..11 shown as 00..55.
 */
class DateTimePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = DtLayoutDatePickerBinding.inflate(LayoutInflater.from(context), this, true)
    private val calendar = Calendar.getInstance()
    /**
     * 0 means no minimum. It also decides, in refreshColumns, whether the year range starts from
     * the minimum's year.
     */
    private var minMillisecond = 0L
    private var space5 = false
    private var wrap = true
    private var onChanged: ((Long) -> Unit)? = null

    /**
     * List order fixes the display types: index 0 is year through index 5 for second, which is
     * what setDisplayType matches against.
     */
    private val columns: List<NumberPicker> = listOf(
        binding.npDatetimeYear, binding.npDatetimeMonth, binding.npDatetimeDay,
        binding.npDatetimeHour, binding.npDatetimeMinute, binding.npDatetimeSecond
    )

    init {
        // Clears the milliseconds of the starting time, since no column can set that field.
        calendar.set(Calendar.MILLISECOND, 0)
        columns.forEach { picker ->
            picker.setFormatter { String.format("%02d", it) }
            picker.setOnValueChangedListener { _, _, _ -> onColumnChanged() }
        }
        // Set after the loop so it replaces the generic formatter on the minute column. In
        // 5-minute mode, index 3 shows as 15.
        binding.npDatetimeMinute.setFormatter {
            String.format("%02d", if (space5) it * 5 else it)
        }
        // Gives every column its first range and value from the current time.
        refreshColumns()
    }

    /**
     * Shows only the given columns; an empty list shows all of them.
     */
    fun setDisplayType(types: IntArray?) {
        // A null array also shows every column. Indexes outside 0 to 5 match no column.
        columns.forEachIndexed { index, picker ->
            picker.visibility =
                if (types == null || types.isEmpty() || types.contains(index)) View.VISIBLE else View.GONE
        }
    }

    fun setSpace5(space5: Boolean) {
        this.space5 = space5
        refreshColumns()
    }

    fun setMinMillisecond(time: Long) {
        minMillisecond = time
        // Re-applies the current time so it is clamped against the new minimum. The listener fires
        // even if the time did not move.
        setDefaultMillisecond(calendar.timeInMillis)
    }

    fun setDefaultMillisecond(time: Long) {
        calendar.timeInMillis = time
        clampToMin()
        refreshColumns()
        onChanged?.invoke(getMillisecond())
    }

    fun setWrapSelectorWheel(wrap: Boolean) {
        this.wrap = wrap
        columns.forEach { it.wrapSelectorWheel = wrap }
    }

    fun setOnDateTimeChangedListener(listener: ((Long) -> Unit)?) {
        onChanged = listener
    }

    fun getMillisecond(): Long = calendar.timeInMillis

    fun getHour(): Int = calendar.get(Calendar.HOUR_OF_DAY)

    /**
     * The minute, or in 5-minute mode the step index (minute / 5).
     */
    fun getMinute(): Int = calendar.get(Calendar.MINUTE).let { if (space5) it / 5 else it }

    private fun onColumnChanged() {
        val year = binding.npDatetimeYear.value
        val month = binding.npDatetimeMonth.value - 1
        // The day goes to 1 before year and month so the lenient Calendar cannot roll over. With
        // day 31 still set, picking a 30-day month would land on the 1st of the next month.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        // A day the new month lacks is cut to its last day; for example, day 31 in a 30-day month
        // becomes 30.
        val day = binding.npDatetimeDay.value
            .coerceAtMost(calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        calendar.set(Calendar.DAY_OF_MONTH, day)
        calendar.set(Calendar.HOUR_OF_DAY, binding.npDatetimeHour.value)
        val minute = binding.npDatetimeMinute.value
        calendar.set(Calendar.MINUTE, if (space5) minute * 5 else minute)
        calendar.set(Calendar.SECOND, binding.npDatetimeSecond.value)
        clampToMin()
        refreshColumns()
        onChanged?.invoke(getMillisecond())
    }

    private fun clampToMin() {
        if (space5) {
            // Whole 5-minute steps only, rounded up so the minimum still holds.
            val minute = calendar.get(Calendar.MINUTE)
            // Minute 12 gains 3 and becomes 15. Minute 58 gains 2 and rolls to :00 of the next
            // hour.
            if (minute % 5 != 0) calendar.add(Calendar.MINUTE, 5 - minute % 5)
            calendar.set(Calendar.SECOND, 0)
        }
        if (calendar.timeInMillis < minMillisecond) {
            calendar.timeInMillis = minMillisecond
            // The minimum may be off the grid, so it is rounded once more. Rounding only moves
            // forward, so the result stays at or above the minimum and the recursion stops after
            // one level.
            if (space5) clampToMin()
        }
    }

    private fun refreshColumns() {
        val year = calendar.get(Calendar.YEAR)
        // With no minimum, the year column spans 50 years on either side of the shown year.
        // Otherwise it starts at the earlier of the minimum's year and the shown year: a minimum
        // in year Y and a value in Y+1 give Y to Y+51.
        val firstYear = if (minMillisecond > 0) {
            Calendar.getInstance().apply { timeInMillis = minMillisecond }.get(Calendar.YEAR)
        } else {
            year - 50
        }
        setRange(binding.npDatetimeYear, minOf(firstYear, year), maxOf(firstYear, year) + 50, year)
        setRange(binding.npDatetimeMonth, 1, 12, calendar.get(Calendar.MONTH) + 1)
        setRange(
            binding.npDatetimeDay, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        setRange(binding.npDatetimeHour, 0, 23, calendar.get(Calendar.HOUR_OF_DAY))
        setRange(binding.npDatetimeMinute, 0, if (space5) 11 else 59, getMinute())
        setRange(binding.npDatetimeSecond, 0, 59, calendar.get(Calendar.SECOND))
    }

    private fun setRange(picker: NumberPicker, min: Int, max: Int, value: Int) {
        if (picker.maxValue != max || picker.minValue != min) {
            // The platform picker keeps min <= max at every step.
            if (min > picker.maxValue) {
                // Moving above the old range, for example from 10..20 to 25..40, raises the max
                // first, because min 25 over max 20 is not allowed.
                picker.maxValue = max
                picker.minValue = min
            } else {
                // Otherwise min goes first. From 25..40 to 10..20, lowering min to 10 keeps it
                // under the old max before max drops to 20.
                picker.minValue = min
                picker.maxValue = max
            }
        }
        // The value is set after the range, so it falls inside it. Wrap is reapplied on every
        // refresh, so the setWrapSelectorWheel choice holds after each range change.
        picker.value = value
        picker.wrapSelectorWheel = wrap
    }
}
