/*
 * Shows one day number in a calendar cell and picks its text style from whether the day is today,
 * unavailable or not in the future. Clicks on the cell pass the raw date string to
 * dayClickListener, which is set apart from bind.
 */
package app.drametec.adapter

import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.json.DateHelper
import app.ui.binding.TextDividerBinding

class CalendarDayViewHolder(val binding: TextDividerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    var dayClickListener: OnDayClickListener? = null

    fun bind(
        date: String, unavailableDays: List<String>, format: String, @StyleRes resId: Int, @StyleRes unactiveResId: Int,
        @StyleRes todayActivatedResId: Int
    ) {
        val day = DateHelper.dayOfMonth(date, format).toString()
        binding.dividerLabel.text = day

        var viewDayStyle = resId

        // The date must match a list entry exactly as a string.
        val isUnavailable = unavailableDays.contains(date)

        // Today wins only when it is available; an unavailable or past day gets the inactive
        // style, and an available future day keeps resId.
        if (DateHelper.isToday(date, format) && !isUnavailable) {
            viewDayStyle = todayActivatedResId
        } else if (isUnavailable || !DateHelper.isInFuture(date, format)) {
            viewDayStyle = unactiveResId
        }
        TextViewCompat.setTextAppearance(binding.dividerLabel, viewDayStyle)
        // The listener is replaced on each bind, so a recycled cell reports its current date.
        binding.root.setOnClickListener { onDayClicked(date) }
    }

    private fun onDayClicked(date: String) {
        // With no listener set, the click is ignored.
        dayClickListener?.onDayClick(date)
    }

    interface OnDayClickListener {
        fun onDayClick(date: String)
    }
}
