/*
 * Builds the schedule screen model from a stored schedule and the user's profile. convert has the
 * event grouper arrange the entity's events by date and turns them into calendar days. It then
 * passes those days to buildCommitmentUi, which cuts them into seven-day weeks, totals commitment
 * hours per week, may add a weekend row, and asks the commitment validator for warnings. The same
 * validator input is also registered with CommitmentViolationChecker. Date strings here are read
 * with the pattern yyyy-MM-dd'T'HH:mm:ss.
 */
package drametec.mapper

import app.json.Converter
import app.json.DateHelper
import com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity
import com.pritazo.inspire.data.db.entities.drametec.FsProfile
import com.pritazo.inspire.models.ui.drametec.CommitmentValidatorInput
import com.pritazo.inspire.models.ui.drametec.DrameTecCalendarDayUi
import com.pritazo.inspire.models.ui.drametec.DrameTecScheduleUi
import com.pritazo.inspire.models.ui.drametec.FsScheduleToCommitmentUi
import com.pritazo.inspire.models.ui.drametec.FsScheduleToCommitmentWeekUi
import com.pritazo.inspire.models.ui.drametec.WeeklyProgressState

/**
 * Maps a [DrameTecScheduleEntity] + [FsProfile] pair into the [DrameTecScheduleUi]
 * model the UI layer consumes. It delegates event organization to [ScheduleEventGrouper], day grouping
 * to [CalendarDayMapper], and commitment-warning evaluation to [CommitmentValidator].
 */
class DrameTecScheduleMapper(
    private val drameTecEventEntityToUiMapper: DrameTecEventMapper,
    private val eventOrganizer: ScheduleEventGrouper,
    private val commitmentValidator: CommitmentValidator
) : Converter<Pair<DrameTecScheduleEntity, FsProfile>, DrameTecScheduleUi> {
    /**
     * Formats two date strings as a display range (e.g. "Jan 06 - Jan 12").
     * Returns an empty string when either date is null or empty.
     */
    private fun formatDateRange(start: String?, end: String?) =
        if (!start.isNullOrEmpty() && !end.isNullOrEmpty()) {
            // Both ends are parsed with the same input pattern and shortened to month and day, so
            // the time of day is dropped from the header.
            DateHelper.reformatDate(
                start,
                "yyyy-MM-dd'T'HH:mm:ss",
                "MMM dd"
            ) + " - " + DateHelper.reformatDate(
                end,
                "yyyy-MM-dd'T'HH:mm:ss",
                "MMM dd"
            )
        } else {
            ""
        }

    /**
     * Fallback used when the days cannot fill the schedule: totals are zero, the week list is
     * empty and every show or enable flag is false. The row width stays 3, matching the full
     * result.
     */
    private fun emptyCommitmentUi(): FsScheduleToCommitmentUi =
        FsScheduleToCommitmentUi(
            totalRequestedHours = 0.0,
            totalRequiredCommitmentHours = 0.0,
            commitmentWeekList = emptyList(),
            doShowCommitment = false,
            doShowSubmitButton = false,
            doEnableSubmitButton = false,
            doShowWarning = false,
            doShowWarningOnProgress = false,
            numberOfWeeksPerRow = 3,
            isScheduleToCommitmentTurnedOn = false,
            commitmentErrors = emptyList()
        )

    /**
     * Reads days in order, seven at a time, so each chunk is taken as one week and the first day
     * is taken as the start of week one.
     */
    private fun buildCommitmentUi(
        profile: FsProfile,
        calendarDays: List<DrameTecCalendarDayUi>,
        isSelfScheduleOpenPhase: Boolean
    ): FsScheduleToCommitmentUi {
        val weeksInSchedule = profile.weeksInSchedule
        val weeksWorkedList = mutableListOf<FsScheduleToCommitmentWeekUi>()
        // A day count that is not a multiple of 7 leaves a short last chunk. For example, 15 days
        // give chunks of 7, 7 and 1, and the last one still becomes its own week row.
        val weeks = calendarDays.chunked(7)

        // For example, with weeksInSchedule 2, 14 days give 2 chunks and go on, but 6 days give 1
        // chunk and return the empty model. This check also makes sure calendarDays.last() below
        // has a day to read.
        if (weeks.isEmpty() || weeks.size < weeksInSchedule) return emptyCommitmentUi()

        // Despite its name, this counts weekend commitment events, one per event, and does not add
        // their eventHours.
        var weekendWorkedHours = 0
        var isReservedHoursInSchedule = false
        weeks.forEach { week ->
            var totalHours = 0.0
            week.forEach { day ->
                day.eventsList.forEach { event ->
                    if (event.isCommitment) {
                        if (event.weekend) weekendWorkedHours++
                        totalHours += event.eventHours
                    }
                    // Looks at every event, not only commitment ones, and compares the type
                    // ignoring case. Once true, the flag stays true for the rest of the loop.
                    isReservedHoursInSchedule = isReservedHoursInSchedule or
                        event.type.equals(EventType.RESERVED.value, true)
                }
            }
            // With otHours 40, a 42-hour week shows the overtime label. With otHours 0, no week
            // ever shows it.
            weeksWorkedList.add(
                FsScheduleToCommitmentWeekUi(
                    requestedHoursPerWeek = totalHours,
                    isWeekend = false,
                    doShowOvertimeLabel = totalHours > profile.otHours && profile.otHours != 0.0,
                    requiredCommitmentHoursPerWeek = profile.guaranteedHours,
                    weeklyProgressState = progressStateFor(
                        hours = totalHours,
                        ceiling = profile.guaranteedHours,
                        otThreshold = profile.otHours
                    )
                )
            )
        }
        // The weekend row is added only when schedule-to-commitment is on and a weekend commitment
        // is set. It passes an overtime threshold of 0, so it can only be OVERTIME or NORMAL.
        if (profile.selfScheduleToCommitment && profile.weekendShiftCommitment != 0) {
            weeksWorkedList.add(
                FsScheduleToCommitmentWeekUi(
                    requestedHoursPerWeek = weekendWorkedHours.toDouble(),
                    isWeekend = true,
                    doShowOvertimeLabel = false,
                    requiredCommitmentHoursPerWeek = profile.weekendShiftCommitment.toDouble(),
                    weeklyProgressState = progressStateFor(
                        hours = weekendWorkedHours.toDouble(),
                        ceiling = profile.weekendShiftCommitment.toDouble(),
                        otThreshold = 0.0
                    )
                )
            )
        }
        // Totals leave out the weekend row. For example, weeks of 36 and 40 hours with 36
        // guaranteed give 76 requested against 72 required, which turns on
        // doShowWarningOnProgress.
        val nonWeekendWeeks = weeksWorkedList.filterNot { it.isWeekend }
        val totalRequestedPayPeriod = nonWeekendWeeks.sumOf { it.requestedHoursPerWeek }
        val totalRequiredPayPeriod = nonWeekendWeeks.sumOf { it.requiredCommitmentHoursPerWeek }
        // Weekend totals go to the validator even when no weekend row was added above.
        val validatorInput = CommitmentValidatorInput(
            totalWeekendRequestedHours = weekendWorkedHours.toDouble(),
            totalWeekendRequiredHours = profile.weekendShiftCommitment.toDouble(),
            weeksList = nonWeekendWeeks,
            selfSchedulePastCommitment = profile.selfSchedulePastCommitment
        )
        // The Boolean drives doShowWarning, and the list of string resource ids becomes
        // commitmentErrors.
        val warningsResult: Pair<Boolean, List<Int>> = commitmentValidator.validate(validatorInput)
        // Registers the evaluated input, keyed by the date of the schedule's last calendar day.
        CommitmentViolationChecker.registerInput(
            startDate = calendarDays.last().date,
            commitmentValidatorInput = validatorInput
        )
        // The submit button is shown only when self scheduling, the open phase and
        // schedule-to-commitment are all on. It is enabled only if some event of reserved type was
        // seen.
        return FsScheduleToCommitmentUi(
            totalRequestedHours = totalRequestedPayPeriod,
            totalRequiredCommitmentHours = totalRequiredPayPeriod,
            commitmentWeekList = weeksWorkedList,
            doShowCommitment = profile.selfSchedule,
            doShowSubmitButton =
                profile.selfSchedule
                    && isSelfScheduleOpenPhase
                    && profile.selfScheduleToCommitment,
            doEnableSubmitButton = isReservedHoursInSchedule,
            doShowWarning = warningsResult.first,
            doShowWarningOnProgress = totalRequestedPayPeriod > totalRequiredPayPeriod,
            numberOfWeeksPerRow = 3,
            isScheduleToCommitmentTurnedOn = profile.selfScheduleToCommitment,
            commitmentErrors = warningsResult.second
        )
    }

    /**
     * Classifies how a week's [hours] compare against [ceiling] and the optional overtime threshold
     * [otThreshold]: above the overtime threshold, above the ceiling, or normal.
     */
    private fun progressStateFor(
        hours: Double,
        ceiling: Double,
        otThreshold: Double
    ): WeeklyProgressState = when {
        // The overtime threshold is checked first, so it wins over the ceiling, and a threshold of
        // 0 turns this check off. For example, with ceiling 36 and threshold 40: 42 gives
        // ABOVE_THRESHOLD, 38 gives OVERTIME and 36 gives NORMAL.
        otThreshold > 0.0 && hours > otThreshold -> WeeklyProgressState.ABOVE_THRESHOLD
        hours > ceiling -> WeeklyProgressState.OVERTIME
        else -> WeeklyProgressState.NORMAL
    }

    /**
     * Transforms a [DrameTecScheduleEntity] and [FsProfile] pair into a
     * [DrameTecScheduleUi], organizing calendar events, deriving the date range,
     * computing the commitment summary and determining the schedule state.
     */
    override fun convert(
        data: Pair<DrameTecScheduleEntity, FsProfile>
    ): DrameTecScheduleUi {
        val scheduleEntity = data.first
        val profile = data.second
        val subscribed = eventOrganizer.groupEventsByDate(scheduleEntity)
        // The same day list fills dayUI and feeds the commitment summary, so both show the same
        // weeks.
        val dayList = CalendarDayMapper.toCalendarDays(subscribed, drameTecEventEntityToUiMapper)
        return DrameTecScheduleUi(
            id = scheduleEntity.id,
            startDate = scheduleEntity.startDate,
            endDate = scheduleEntity.endDate,
            status = scheduleEntity.status,
            isCurrent = when {
                // The current flag is checked before any date test, so a current schedule is never
                // marked past.
                scheduleEntity.current -> ScheduleWindow.CURRENT
                DateHelper.isInPast(
                    scheduleEntity.endDate,
                    "yyyy-MM-dd'T'HH:mm:ss"
                ) -> ScheduleWindow.PAST
                // A schedule that is neither current, past nor starting in the future still falls
                // through to FUTURE.
                DateHelper.isInFuture(
                    scheduleEntity.startDate,
                    "yyyy-MM-dd'T'HH:mm:ss"
                ) -> ScheduleWindow.FUTURE
                else -> ScheduleWindow.FUTURE
            },
            lastUpdatedTimeStamp = scheduleEntity.timestamp,
            headerText = formatDateRange(scheduleEntity.startDate, scheduleEntity.endDate),
            nextHeaderText = "",
            startDateFromAPI = scheduleEntity.startDate,
            endDateFromAPI = scheduleEntity.endDate,
            index = scheduleEntity.index,
            totalCount = scheduleEntity.totalCount,
            dayUI = dayList,
            scheduleToCommitmentUi = buildCommitmentUi(profile, dayList, scheduleEntity.isSelfScheduleOpenPhase),
            isSelfScheduleOpenPhase = scheduleEntity.isSelfScheduleOpenPhase,
            canSelfSchedule = scheduleEntity.canSelfSchedule
        )
    }
}
