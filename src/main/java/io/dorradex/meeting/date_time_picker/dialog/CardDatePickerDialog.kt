package io.dorradex.meeting.date_time_picker.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import io.dorradex.meeting.databinding.DtDialogTimePickerBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Bottom dialog with a DateTimePicker. The confirm view hands the picked time to setOnChoose and
 * the picked hour and minute (step index in 5-minute mode) to setOnHourChoose.
 */
class CardDatePickerDialog private constructor(
    context: Context,
    private val builder: Builder,
    private val space5: Boolean,
) : Dialog(context) {

    companion object {
        private var space5 = false

        /**
         * Class-wide: dialogs built afterwards show the minute column in 5-minute steps.
         */
        @JvmStatic
        fun setSpace5(space5: Boolean) {
            this.space5 = space5
        }

        @JvmStatic
        fun builder(context: Context): Builder = Builder(context)
    }

    class Builder(private val context: Context) {
        internal var title: String? = null
        internal var minTime = 0L
        internal var defaultTime = 0L
        internal var displayType: IntArray? = null
        internal var backNow = true
        internal var focusDateInfo = true
        internal var wrapSelectorWheel = true
        internal var chooseDateModel = 0
        internal var onChoose: ((Long) -> Unit)? = null
        internal var onHourChoose: ((Pair<Int?, Int?>) -> Unit)? = null

        fun setTitle(title: String): Builder = apply { this.title = title }

        fun setMinTime(time: Long): Builder = apply { minTime = time }

        fun setDefaultTime(time: Long): Builder = apply { defaultTime = time }

        fun setDisplayType(vararg types: Int): Builder = apply { displayType = types }

        fun showBackNow(show: Boolean): Builder = apply { backNow = show }

        fun showFocusDateInfo(show: Boolean): Builder = apply { focusDateInfo = show }

        fun setWrapSelectorWheel(wrap: Boolean): Builder = apply { wrapSelectorWheel = wrap }

        /**
         * Kept with the other settings; the date info line always shows date and time.
         */
        fun setChooseDateModel(model: Int): Builder = apply { chooseDateModel = model }

        fun setOnChoose(block: (Long) -> Unit): Builder = apply { onChoose = block }

        fun setOnHourChoose(block: (Pair<Int?, Int?>) -> Unit): Builder = apply { onHourChoose = block }

        fun build(): CardDatePickerDialog = CardDatePickerDialog(context, this, space5)
    }

    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DtDialogTimePickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val picker = binding.dateTimePicker
        binding.tvTitle.text = builder.title
        binding.linearNow.visibility = if (builder.backNow) View.VISIBLE else View.GONE
        binding.tvChooseDate.visibility = if (builder.focusDateInfo) View.VISIBLE else View.GONE
        picker.setOnDateTimeChangedListener { binding.tvChooseDate.text = format.format(Date(it)) }
        picker.setSpace5(space5)
        picker.setDisplayType(builder.displayType)
        picker.setWrapSelectorWheel(builder.wrapSelectorWheel)
        picker.setMinMillisecond(builder.minTime)
        picker.setDefaultMillisecond(
            if (builder.defaultTime > 0) builder.defaultTime else System.currentTimeMillis()
        )
        val backNow = View.OnClickListener { picker.setDefaultMillisecond(System.currentTimeMillis()) }
        binding.btnToday.setOnClickListener(backNow)
        binding.tvGoBack.setOnClickListener(backNow)
        binding.dialogCancel.setOnClickListener { dismiss() }
        binding.dialogSubmit.setOnClickListener {
            builder.onChoose?.invoke(picker.getMillisecond())
            builder.onHourChoose?.invoke(Pair(picker.getHour(), picker.getMinute()))
            dismiss()
        }
    }
}
