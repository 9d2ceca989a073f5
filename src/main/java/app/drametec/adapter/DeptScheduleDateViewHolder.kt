/*
 * Binds a date header cell, showing the weekday label and display date and choosing its background
 * from today and selection.
 */
package app.drametec.adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DeptScheduleDateBinding
import com.pritazo.inspire.models.ui.drametec.DeptScheduleDateInput

class DeptScheduleDateViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding: DeptScheduleDateBinding = DeptScheduleDateBinding.bind(view)

    /**
     * Uses the same today-first order, and the same resource values, as the non-overtime cases in
     * DeptAssignmentViewHolder, so headers match the cells below them.
     */
    private fun pickBackgroundRes(selected: Boolean, today: Boolean): Int {
        if (today) {
            if (selected)
                return 2131231044
            return 2131231043
        }
        if (selected) {
            return 2131099769
        }
        return 2131100685
    }

    fun bind(weekDayLabel: String, dateInput: DeptScheduleDateInput, selected: Boolean) {
        binding.weekDayText.text = weekDayLabel
        binding.displayDateText.text = dateInput.displayDate
        val context = itemView.context
        binding.backgroundView.background = ContextCompat.getDrawable(context, pickBackgroundRes(selected, dateInput.isToday))
    }
}
