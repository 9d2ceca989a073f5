/*
 * Binds a facility calendar day: it styles the day label, swaps between an overtime icon and the
 * leading event view, and lets a style holder built from the schedule window draw the day's
 * events.
 */
package app.drametec.adapter

import android.view.View
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.pritazo.inspire.models.ui.drametec.DrameTecCalendarDayUi
import drametec.mapper.ScheduleWindow
import app.ui.binding.ItemRowBinding
import ui.eventstyle.EventStyleHolder

class FacilityDayViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding: ItemRowBinding = ItemRowBinding.bind(view)

    fun bind(dayUI: DrameTecCalendarDayUi, schedulerType: ScheduleWindow) {
        with(binding) {
            labelText.text = dayUI.day
            // Today takes precedence over the PAST window style; every other day gets the default
            // style.
            TextViewCompat.setTextAppearance(
                labelText, if (dayUI.isToday) 2132017458 else if (schedulerType == ScheduleWindow.PAST) 2132017457 else 2132017456
            )
        }
        val mapper = EventStyleHolder.create(schedulerType)

        // Any overtime event hides the leading view and shows the icon, while an empty list counts
        // as no overtime.
        if (dayUI.eventsList.any { it.isOvertime }) {
            binding.iconImage.visibility = View.VISIBLE
            binding.leadingBinding.root.visibility = View.GONE
        } else {
            binding.iconImage.visibility = View.GONE
            binding.leadingBinding.root.visibility = View.VISIBLE
        }
        // Both bindings are passed even when the leading one is hidden.
        mapper.bind(binding.leadingBinding, binding.trailingBinding, dayUI.eventsList)
    }
}
