/*
 * Converts an event response with nullable fields into a database event entity with no nulls.
 * Missing strings become empty and missing numbers become 0.
 */
package drametec.mapper

import app.json.Converter
import com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity
import com.pritazo.inspire.models.api.response.drametec.FsEventResponse

class FsEventMapper : Converter<FsEventResponse, DrameTecEventEntity> {
    override fun convert(data: FsEventResponse): DrameTecEventEntity {
        // Flags become true only when the response says true, so null and false both store as
        // false; the flag names drop their "is" prefix on the entity.
        return DrameTecEventEntity(
            id = data.id.orEmpty(),
            type = data.type.orEmpty(),
            status = data.status.orEmpty(),
            shiftCode = data.shiftCode.orEmpty(),
            description = data.description.orEmpty(),
            date = data.date.orEmpty(),
            hours = data.hours ?: 0,
            minutes = data.minutes ?: 0,
            weekend = data.isWeekend == true,
            dailyEvents = data.dailyEvents ?: 0,
            changed = data.changed == true,
            departmentId = data.departmentId ?: 0,
            departmentCode = data.departmentCode.orEmpty(),
            facilityCoId = data.facilityCoId.orEmpty(),
            facilityName = data.facilityName.orEmpty(),
            departmentName = data.departmentName.orEmpty(),
            commitment = data.isCommitment == true,
            selfScheduled = data.isSelfScheduled == true,
            hasEventSelfScheduleNeedsInPrimaryDept = data.hasEventSelfScheduleNeedsInPrimaryDept == true,
            overtime = data.isOvertime == true,
            actualStartTime = data.actualStartTime.orEmpty(),
            actualEndTime = data.actualEndTime.orEmpty(),
            productiveType = data.productiveType.orEmpty(),
        )
    }
}
