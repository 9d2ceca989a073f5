package drametec.mapper

import app.json.Converter
import com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity
import com.pritazo.inspire.models.api.response.drametec.FsEventResponse

class FsEventMapper : Converter<FsEventResponse, DrameTecEventEntity> {
    /**
     * Null strings become empty, null numbers become 0 and null flags become false. isTemporary
     * comes from changed, and a fresh entity always starts unselected.
     */
    override fun convert(data: FsEventResponse): DrameTecEventEntity {
        return DrameTecEventEntity(
            id = data.id.orEmpty(),
            type = data.type.orEmpty(),
            status = data.status.orEmpty(),
            shiftCode = data.shiftCode.orEmpty(),
            description = data.description.orEmpty(),
            date = data.date.orEmpty(),
            hours = data.hours ?: 0,
            minutes = data.minutes ?: 0,
            isWeekend = data.isWeekend == true,
            dailyEvents = data.dailyEvents ?: 0,
            isTemporary = data.changed == true,
            deptId = data.departmentId ?: 0,
            deptCode = data.departmentCode.orEmpty(),
            facilityCode = data.facilityCoId.orEmpty(),
            facility = data.facilityName.orEmpty(),
            dept = data.departmentName.orEmpty(),
            isSelected = false,
            isCommitment = data.isCommitment == true,
            isSelfScheduledEvent = data.isSelfScheduled == true,
            isPrimaryDeptNeedEvent = data.hasEventSelfScheduleNeedsInPrimaryDept == true,
            isOvertime = data.isOvertime == true,
            actualStartTime = data.actualStartTime.orEmpty(),
            actualEndTime = data.actualEndTime.orEmpty(),
            productiveType = data.productiveType.orEmpty(),
        )
    }
}
