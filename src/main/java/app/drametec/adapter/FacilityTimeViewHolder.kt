/*
 * Binds one day of a shift request, showing its date, chosen start time and hours. Tapping the
 * second row opens a time picker, tapping the first row opens a 1–12 hour picker, and tapping the
 * title flags the day. Each edit changes requestDayInfo in place, updates the shown text, calls
 * onInfoUpdate with false and then notifies the responder. The flag tap calls onInfoUpdate with
 * true and changes nothing.
 */
package app.drametec.adapter

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.drametec.responder.DayRequestListener
import app.json.DateHelper
import com.pritazo.inspire.R
import app.ui.binding.ItemFacilityRequestShiftBinding
import com.pritazo.inspire.models.ui.drametec.RequestDayInfoUi
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FacilityTimeViewHolder(view: View, private val fsSubmitRequestResponder: DayRequestListener) : RecyclerView.ViewHolder(view) {

    private val binding: ItemFacilityRequestShiftBinding = ItemFacilityRequestShiftBinding.bind(view)

    fun bind(
        requestDayInfo: RequestDayInfoUi,
        onInfoUpdate: (RequestDayInfoUi, Boolean) -> Unit
    ) {
        // Built on each bind so that it captures this bind's requestDayInfo; it updates the text,
        // then the model, then the callback, then the responder.
        val timePickerDialogListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
            val timeInput = DateHelper.formatTime(hourOfDay, minute)
            binding.statusText.text = timeInput
            requestDayInfo.setStartTimeInFormat(timeInput!!)
            onInfoUpdate(requestDayInfo, false)
            fsSubmitRequestResponder.onStartTimeSelected()
        }

        with(binding) {
            labelText.text = DateHelper.reformatDate(
                requestDayInfo.date,
                "yyyy-MM-dd'T'HH:mm:ss",
                "MMMM dd, yyyy"
            )

            // A blank start time shows nothing; otherwise a stored time with hour 19 and minute 5
            // shows as "7:05 PM".
            statusText.text = if (requestDayInfo.startTime.isBlank()) {
                ""
            } else DateHelper.reformatDate(
                requestDayInfo.startTime,
                "yyyy-MM-dd'T'HH:mm:ss",
                "h:mm a"
            )
            // Hours are shown exactly as stored.
            valueText.text = requestDayInfo.hours

            secondRow.setOnClickListener {
                showTimePicker(
                    requestDayInfo,
                    timePickerDialogListener = timePickerDialogListener
                )
            }
            firstRow.setOnClickListener { onHoursClicked(requestDayInfo, onInfoUpdate) }
            titleText.setOnClickListener { onFlagClicked(onInfoUpdate, requestDayInfo) }
        }
    }

    private fun showTimePicker(
        requestDayInfo: RequestDayInfoUi,
        timePickerDialogListener: TimePickerDialog.OnTimeSetListener
    ) {
        val startTime = if (requestDayInfo.startTime.isNotEmpty())
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                .parse(
                    requestDayInfo.startTime
                ) else null

        val hour: Int
        val minute: Int
        // With no stored start time the picker opens at 7:00.
        if (startTime == null) {
            hour = 7
            minute = 0
        } else {
            val startAt = Calendar.getInstance()
            startAt.time = startTime
            hour = startAt.get(Calendar.HOUR_OF_DAY)
            minute = startAt.get(Calendar.MINUTE)
        }
        // The final false opens the picker in 12-hour mode, matching the "h:mm a" label.
        val timePickerDialog = TimePickerDialog(
            binding.root.context, 2132018319,
            timePickerDialogListener,
            hour, minute, false
        )
        timePickerDialog.show()
    }

    private fun onHoursClicked(
        requestDayInfo: RequestDayInfoUi,
        onInfoUpdate: (RequestDayInfoUi, Boolean) -> Unit
    ) {
        // Empty hours open the picker at 12; otherwise the stored string is parsed as an integer.
        showHourPicker(
            if (requestDayInfo.hours.isEmpty()) 12 else Integer.parseInt(requestDayInfo.hours)
        ) {
            binding.valueText.text = it.toString()
            // The picked hour is stored back as a string.
            requestDayInfo.hours = it.toString()
            onInfoUpdate(requestDayInfo, false)
        }
    }

    private fun onFlagClicked(
        onInfoUpdate: (RequestDayInfoUi, Boolean) -> Unit,
        requestDayInfo: RequestDayInfoUi
    ) {
        // true marks this update as a flag tap rather than an edit.
        onInfoUpdate(requestDayInfo, true)
    }

    private fun showHourPicker(hour: Int, onHourPicked: (Int) -> Unit) {
        val builder = AlertDialog.Builder(binding.root.context, 2132017816)
        val view = LayoutInflater.from(binding.root.context)
            .inflate(2131558473, binding.root, false)
        val hourPicker = view.findViewById<NumberPicker>(R.id.hourPicker)!!
        // OK stores the value, notifies the responder, then dismisses.
        val onClickListener = { dialog: DialogInterface, _: Int ->
            onHourPicked(hourPicker.value)
            fsSubmitRequestResponder.onHoursSelected()
            dialog.dismiss()
        }
        // Cancel only dismisses, so nothing is stored and the responder is not told.
        val dismissListener = { dialog: DialogInterface, _: Int -> dialog.dismiss() }

        hourPicker.minValue = 1
        hourPicker.maxValue = 12
        hourPicker.value = hour
        // Blocking focus on the picker's children keeps its text field from taking input, so the
        // value changes only by scrolling.
        hourPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        builder.setView(view)
        builder.setPositiveButton(android.R.string.ok, onClickListener)
        builder.setNegativeButton(android.R.string.cancel, dismissListener)
        builder.create()
        builder.show()
    }
}
