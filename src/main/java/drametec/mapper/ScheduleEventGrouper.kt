/*
 * Declares grouping a schedule entity's events into lists keyed by date string.
 */
package drametec.mapper

import com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity
import com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity

interface ScheduleEventGrouper {
    fun groupEventsByDate(
        drameTecScheduleEntity: DrameTecScheduleEntity
    ): Map<String, List<DrameTecEventEntity>>
}
