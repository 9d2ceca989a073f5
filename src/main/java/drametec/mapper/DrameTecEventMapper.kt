/*
 * Converts a stored schedule event into its UI form, relabelling the type for display and deriving
 * an open-need count and fractional hours.
 */
package drametec.mapper

import app.json.Converter
import app.json.StringHelper
import app.schedule.model.BookingStatus
import app.schedule.model.ReservedStatus
import com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity
import com.pritazo.inspire.models.ui.drametec.DrameTecEventsUi

/**
 * Maps DrameTecEventEntity → DrameTecEventsUi
 */
class DrameTecEventMapper :
    Converter<DrameTecEventEntity, DrameTecEventsUi> {

    // Only NEED events carry a priority derived from their status
    private fun needPriority(entity: DrameTecEventEntity): Int =
        if (entity.type == EventType.NEED.value) StringHelper.parseShiftNeeds(entity.status) else 0

    /**
     * Relabels only two cases: a pending assignment becomes PENDING if self-scheduled and REQUEST
     * otherwise, and a PENDING event with RESERVED status becomes RESERVED; every other event
     * keeps its stored type.
     */
    private fun eventLabel(entity: DrameTecEventEntity): String =
        when {
            entity.type == EventType.ASSIGNMENT.value &&
            entity.status == BookingStatus.PENDING.label ->
                if (entity.isSelfScheduled) EventType.PENDING.value else EventType.REQUEST.value

            entity.type == EventType.PENDING.value &&
            entity.status == ReservedStatus.RESERVED.label ->
                EventType.RESERVED.value

            else -> entity.type
        }

    /**
     * eventHours folds minutes into a fractional hour count, so 7 hours and 30 minutes gives 7.5,
     * and openNeedCount is 0 for any event that is not a NEED.
     */
    override fun convert(data: DrameTecEventEntity) =
        DrameTecEventsUi(
            eventId        = data.id,
            shiftCode      = data.shiftCode,
            weekend        = data.isWeekend,
            status         = data.status,
            type           = eventLabel(data),
            openNeedCount  = needPriority(data),
            eventHours     = data.hours + (data.minutes / 60.0),
            isCommitment   = data.isCommitment,
            isOvertime     = data.isOvertime,
        )
}
