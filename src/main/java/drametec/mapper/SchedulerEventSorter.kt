/*
 * Reorders a list of events: it sorts them by date, splits them into buckets by type and status,
 * then joins the buckets in a fixed priority order. Because the sort runs first and each bucket
 * keeps insertion order, events inside a bucket stay in date order. Events whose type matches no
 * branch are left out of the result. PENDING-type events whose status is not the reserved label
 * are left out as well.
 */
package drametec.mapper

import app.schedule.model.BookingStatus
import app.schedule.model.ReservedStatus
import com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity

class SchedulerEventSorter : EventListFilter {

    override fun filterEvents(eventsList: List<DrameTecEventEntity>): List<DrameTecEventEntity> {

        val orderedEventList: MutableList<DrameTecEventEntity> = mutableListOf()
        val productiveEvents: MutableList<DrameTecEventEntity> = mutableListOf()
        val needEvents: MutableList<DrameTecEventEntity> = mutableListOf()
        val unavailabilityEvents: MutableList<DrameTecEventEntity> = mutableListOf()
        val pendingEvents: MutableList<DrameTecEventEntity> = mutableListOf()
        val nonProductiveEvents: MutableList<DrameTecEventEntity> = mutableListOf()
        val reservedEvents: MutableList<DrameTecEventEntity> = mutableListOf()
        val selfScheduledEvents: MutableList<DrameTecEventEntity> = mutableListOf()
        val tradeEvents: MutableList<DrameTecEventEntity> = mutableListOf()

        // sortedWith is stable, so events with equal dates keep their input order, and
        // compareValues places null dates before all others.
        eventsList.sortedWith(DateComparator()).forEach {
            when (it.type) {
                // Pending assignments are split by isSelfScheduled. Other assignments count as
                // non-productive only when productiveType equals "Non-productive" ignoring case,
                // and as productive otherwise.
                EventType.ASSIGNMENT.value -> {
                    if (it.status == BookingStatus.PENDING.label) {
                        if (it.isSelfScheduled) {
                            selfScheduledEvents.add(it)
                        } else {
                            pendingEvents.add(it)
                        }
                    } else {
                        if (it.productiveType.equals(
                                "Non-productive",
                                ignoreCase = true
                            )
                        ) {
                            nonProductiveEvents.add(it)
                        } else {
                            productiveEvents.add(it)
                        }
                    }
                }
                // Requests share the pending bucket with pending non-self-scheduled assignments,
                // so the two kinds are interleaved by date.
                EventType.REQUEST.value -> {
                    pendingEvents.add(it)
                }
                EventType.NEED.value -> {
                    needEvents.add(it)
                }
                EventType.UNAVAILABILITY.value -> {
                    unavailabilityEvents.add(it)
                }
                EventType.PENDING.value -> {
                    if (it.status == ReservedStatus.RESERVED.label) {
                        reservedEvents.add(it)
                    }
                }
                EventType.TRADE.value -> {
                    tradeEvents.add(it)
                }
            }
        }

        // Final order: pending, reserved, self-scheduled, productive, non-productive, trade, need,
        // unavailability. Example: a request on the 5th comes before a productive assignment on
        // the 1st, because buckets outrank dates.
        if (pendingEvents.isNotEmpty()) {
            orderedEventList.addAll(pendingEvents)
        }
        if (reservedEvents.isNotEmpty()) {
            orderedEventList.addAll(reservedEvents)
        }
        if (selfScheduledEvents.isNotEmpty()) {
            orderedEventList.addAll(selfScheduledEvents)
        }
        if (productiveEvents.isNotEmpty()) {
            orderedEventList.addAll(productiveEvents)
        }
        if (nonProductiveEvents.isNotEmpty()) {
            orderedEventList.addAll(nonProductiveEvents)
        }
        if (tradeEvents.isNotEmpty()) {
            orderedEventList.addAll(tradeEvents)
        }
        if (needEvents.isNotEmpty()) {
            orderedEventList.addAll(needEvents)
        }

        if (unavailabilityEvents.isNotEmpty()) {
            orderedEventList.addAll(unavailabilityEvents)
        }

        return orderedEventList
    }

    /**
     * Compares events on date alone, so unequal dates follow the natural ordering of the date
     * type.
     */
    class DateComparator : Comparator<DrameTecEventEntity> {
        override fun compare(
            o1: DrameTecEventEntity,
            o2: DrameTecEventEntity
        ): Int {
            return compareValues(o1.date, o2.date)
        }
    }

}
