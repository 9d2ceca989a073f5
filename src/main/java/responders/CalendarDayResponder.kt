package responders

import com.pritazo.inspire.models.ui.drametec.DrameTecCalendarDayUi

/** Told by CalendarDayAdapter which day of the schedule grid was tapped, with the grid's days. */
interface CalendarDayResponder {
    fun onCalendarDaySelected(day: DrameTecCalendarDayUi, days: List<DrameTecCalendarDayUi>)
}
