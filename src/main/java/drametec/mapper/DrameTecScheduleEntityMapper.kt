/*
 * Builds the Realm schedule entity for one page of schedule data. The filter picks the visible
 * events and the event mapper converts each one. The response's fields are copied with empty text,
 * zero or false in place of missing values, and the page index, total count and time of conversion
 * are stored with them.
 */
package drametec.mapper

import app.json.Converter
import app.json.DateHelper
import com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity
import com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity
import com.pritazo.inspire.models.ui.drametec.FsSchedulePaginationModel
import io.realm.RealmList

/**
 * Maps FsSchedulePaginationModel → DrameTecScheduleEntity (Realm persistence)
 */
class DrameTecScheduleEntityMapper(
    private val drameTecEventAPIToEntityMapper: FsEventMapper,
    private val validEventsFilter: VisibleEventFilter
) : Converter<FsSchedulePaginationModel, DrameTecScheduleEntity> {

    override fun convert(data: FsSchedulePaginationModel): DrameTecScheduleEntity {
        val scheduleResponse = data.fsScheduleResponse

        val timestamp = DateHelper.currentTime()

        // Only the filtered events are mapped; a missing event list yields an empty one
        val events = RealmList<DrameTecEventEntity>()
        if (scheduleResponse.events != null) {
            // The filter is given the whole response rather than just its events, and a null
            // result is treated as no events.
            val visibleEvents = validEventsFilter.filterVisibleEvents(scheduleResponse)
            events.addAll(visibleEvents.orEmpty().map { drameTecEventAPIToEntityMapper.convert(it) })
        }

        // Arguments are positional, so their order must match the entity constructor. Most flags
        // use == true so that null becomes false, while isSelfScheduleOpenPhase and
        // canSelfSchedule are passed unchanged.
        return DrameTecScheduleEntity(
            scheduleResponse.id ?: "",
            scheduleResponse.username ?: "",
            scheduleResponse.staffId ?: 0,
            scheduleResponse.tenantId ?: "",
            scheduleResponse.skill ?: "",
            scheduleResponse.startDate ?: "",
            scheduleResponse.endDate ?: "",
            scheduleResponse.status ?: "",
            scheduleResponse.current == true,
            scheduleResponse.facilityId ?: 0,
            scheduleResponse.coid ?: "",
            scheduleResponse.facilityName ?: "",
            scheduleResponse.departmentId ?: 0,
            scheduleResponse.departmentCode ?: "",
            scheduleResponse.departmentName ?: "",
            scheduleResponse.tierOpen == true,
            scheduleResponse.tierName ?: "",
            scheduleResponse.tierStart ?: "",
            timestamp,
            data.index,
            data.totalCount,
            scheduleResponse.hasSelfScheduleNeedsInPrimaryDept == true,
            scheduleResponse.isSelfScheduleOpenPhase,
            scheduleResponse.canSelfSchedule,
            events
        )
    }
}
