/*
 * Builds an insertion-ordered map with one entry for every date from the schedule's start to its
 * end. Each entry holds that day's events after they pass through the injected filter. Days
 * without events still get an entry.
 */
package drametec.mapper

import app.json.DateHelper
import com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity
import com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity

class ScheduleEventGrouperImpl(
    private val orderEvents: EventListFilter,
) : ScheduleEventGrouper {
    override fun groupEventsByDate(
        drameTecScheduleEntity: DrameTecScheduleEntity
    ): Map<String, List<DrameTecEventEntity>> {
        val eventsMap = linkedMapOf<String, List<DrameTecEventEntity>>()
        val startDate = drameTecScheduleEntity.startDate
        val endDate = drameTecScheduleEntity.endDate
        val dateFormat = "yyyy-MM-dd'T'HH:mm:ss"
        val dates: List<String> = DateHelper.datesBetween(startDate, endDate, dateFormat)

        // Events match by exact string equality, so an event lands in a day only if its date uses
        // the same format.
        dates.forEach { date ->
            val dailyEvents = drameTecScheduleEntity.events.filter { it.date == date }
            eventsMap[date] = orderEvents.filterEvents(dailyEvents)
        }
        return eventsMap
    }
}
