/*
 * Shows calendar days in a RecyclerView and reports taps to a CalendarDayResponder. submitList
 * diffs items with DrameTecCalendarDayDiffCallback. Every bound holder gets the adapter's one
 * shared ScheduleWindow, and a tap reaches the responder only when that window is not PAST.
 */
package drametec.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.drametec.adapter.FacilityDayViewHolder
import com.pritazo.inspire.R
import com.pritazo.inspire.models.ui.drametec.DrameTecCalendarDayUi
import drametec.mapper.ScheduleWindow
import diff.DrameTecCalendarDayDiffCallback
import responders.CalendarDayResponder

class CalendarDayAdapter(private val responder: CalendarDayResponder) :
    ListAdapter<DrameTecCalendarDayUi, FacilityDayViewHolder>(DrameTecCalendarDayDiffCallback()) {

    /**
     * Starts as PAST, so taps are ignored until setDayStatus sets another value.
     */
    private var dayStatus: ScheduleWindow = ScheduleWindow.PAST

    override fun onBindViewHolder(holder: FacilityDayViewHolder, position: Int) {
        val calendarDayUi = getItem(position)
        holder.bind(calendarDayUi, dayStatus)
        // Reads the holder's current position when the tap happens. onDayClicked reads the item at
        // that position.
        holder.itemView.setOnClickListener {
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) onDayClicked(currentPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FacilityDayViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view =
            inflater.inflate(R.layout.item_facility_scheduler_day_full_widget, parent, false)
        return FacilityDayViewHolder(view)
    }

    private fun onDayClicked(position: Int) {
        if (dayStatus == ScheduleWindow.PAST) return
        // Passes the tapped day together with the whole current list, not just the one item.
        responder.onCalendarDaySelected(getItem(position), currentList)
    }

    /**
     * Does not notify the adapter, so holders already on screen keep the status they were bound
     * with until they are rebound. The PAST check in onDayClicked reads the new value at once.
     */
    fun setDayStatus(dayStatus: ScheduleWindow) {
        this.dayStatus = dayStatus
    }
}
