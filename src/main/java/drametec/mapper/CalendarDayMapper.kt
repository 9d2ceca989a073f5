/*
 * Turns a map of day keys to stored events into calendar-day UI models, one per map entry, in the
 * map's own iteration order. Each day's events pass through the given DrameTecEventMapper in list
 * order. DateHelper parses the day key to fill the day number, the month abbreviation, and the
 * first-of-month and today flags.
 */
package drametec.mapper

import app.json.DateHelper
import com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity
import com.pritazo.inspire.models.ui.drametec.DrameTecCalendarDayUi
import com.pritazo.inspire.models.ui.drametec.DrameTecEventsUi

class CalendarDayMapper {

    companion object {
        fun toCalendarDays(
            map: Map<String, List<DrameTecEventEntity>>,
            drameTecEventEntityToUiMapper: DrameTecEventMapper,
        ): List<DrameTecCalendarDayUi> {
            // Each of the four DateHelper calls parses the key with the same pattern, so keys must
            // be full date-time strings in yyyy-MM-dd'T'HH:mm:ss form. The key itself is kept
            // unchanged as date.
            return map.map { (calendarDay, eventsForDay) ->
                val eventUiList: List<DrameTecEventsUi> = eventsForDay.map { eventEntity ->
                    drameTecEventEntityToUiMapper.convert(eventEntity)
                }
                DrameTecCalendarDayUi(
                    date = calendarDay,
                    day = DateHelper.dayOfMonth(
                        calendarDay,
                        "yyyy-MM-dd'T'HH:mm:ss"
                    ).toString(),
                    month = DateHelper.monthAbbrev(
                        calendarDay,
                        "yyyy-MM-dd'T'HH:mm:ss"
                    ),
                    isFirstDay = DateHelper.isFirstDayOfMonth(
                        calendarDay,
                        "yyyy-MM-dd'T'HH:mm:ss"
                    ),
                    isToday = DateHelper.isToday(
                        calendarDay,
                        "yyyy-MM-dd'T'HH:mm:ss"
                    ),
                    eventsList = eventUiList,
                    hasNeeds = eventUiList.hasNeedEvents()
                )
            }
        }
    }
}
