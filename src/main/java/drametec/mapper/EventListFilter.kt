/*
 * Maps a list of event entities to another list of event entities.
 */
package drametec.mapper

import com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity

interface EventListFilter {
    fun filterEvents(eventList: List<DrameTecEventEntity>): List<DrameTecEventEntity>
}
