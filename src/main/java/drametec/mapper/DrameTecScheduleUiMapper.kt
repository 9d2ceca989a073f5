/*
 * Builds the screen model for one schedule. The grouper groups its events by date and the event
 * mapper turns them into calendar days; the schedule is then classed as current, past or future,
 * and a header shows its date range.
 */
package drametec.mapper

import app.json.Converter
import app.json.DateHelper
import com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity
import com.pritazo.inspire.models.ui.drametec.DrameTecCalendarDayUi
import com.pritazo.inspire.models.ui.drametec.DrameTecScheduleUi

/**
 * Maps DrameTecScheduleEntity → DrameTecScheduleUi
 */
class DrameTecScheduleUiMapper(
    private val drameTecEventEntityToUiMapper: DrameTecEventMapper,
    private val eventOrganizer: ScheduleEventGrouper
) : Converter<DrameTecScheduleEntity, DrameTecScheduleUi> {

    override fun convert(
        data: DrameTecScheduleEntity
    ): DrameTecScheduleUi {

        val calendarDays: List<DrameTecCalendarDayUi> = CalendarDayMapper.toCalendarDays(
            eventOrganizer.groupEventsByDate(data),
            drameTecEventEntityToUiMapper
        )

        // nextHeaderText is left empty and scheduleToCommitmentUi null by this mapper, while the
        // index and total count come straight from the stored page.
        return DrameTecScheduleUi(
            id             = data.id,
            startDate      = data.startDate,
            endDate        = data.endDate,
            status         = data.status,
            isCurrent = when {
                // The stored current flag wins over the dates. Otherwise a schedule whose end date
                // has passed is PAST, and anything else, including one already started but not
                // flagged current, falls to FUTURE.
                data.current -> ScheduleWindow.CURRENT
                DateHelper.isInPast(data.endDate, "yyyy-MM-dd'T'HH:mm:ss") -> 
                    ScheduleWindow.PAST
                DateHelper.isInFuture(data.startDate, "yyyy-MM-dd'T'HH:mm:ss") -> 
                    ScheduleWindow.FUTURE
                else -> ScheduleWindow.FUTURE
            },
            lastUpdatedTimeStamp = data.timestamp,
            headerText     = formatDateRange(data.startDate, data.endDate),
            nextHeaderText = "",
            startDateFromAPI = data.startDate,
            endDateFromAPI = data.endDate,
            index          = data.index,
            totalCount     = data.totalCount,
            dayUI          = calendarDays,
            scheduleToCommitmentUi = null,
            isSelfScheduleOpenPhase = data.isSelfScheduleOpenPhase,
            canSelfSchedule = data.canSelfSchedule
        )
    }

    /**
     * Format date range in clean format: "Mar 16 - Mar 28"
     */
    private fun formatDateRange(start: String?, end: String?): String {
        // Returns an empty header if either bound is missing, rather than a half-filled range;
        // both ends are parsed with the API pattern and rewritten with the MMM dd pattern.
        if (start.isNullOrEmpty() || end.isNullOrEmpty()) return ""

        val cleanFormat = "MMM dd"
        val startFormatted = DateHelper.reformatDate(start, "yyyy-MM-dd'T'HH:mm:ss", cleanFormat)
        val endFormatted = DateHelper.reformatDate(end, "yyyy-MM-dd'T'HH:mm:ss", cleanFormat)

        return "$startFormatted - $endFormatted"
    }
}
