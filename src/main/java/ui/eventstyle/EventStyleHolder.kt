/*
 * Picks the grey past style for past windows, otherwise the default style.
 */
package ui.eventstyle

import drametec.mapper.ScheduleWindow

class EventStyleHolder {
    companion object {
        fun create(schedulerType: ScheduleWindow): EventStyle {
            return if (schedulerType == ScheduleWindow.PAST) PastEventStyle() else DefaultEventStyle()
        }
    }
}
