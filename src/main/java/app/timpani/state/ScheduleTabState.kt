/*
 * Holds the immutable schedule tab UI state, with derived properties that compare the edited
 * copies of day preferences and weekly hour overrides against the loaded originals. The date
 * defaults read the system clock in the device time zone when an instance is built, and endDate
 * defaults to 27 days past today, matching periodDays. Change detection pairs edited and original
 * items by date or week start, so both lists must use the same keys. The open needs check first
 * validates the chosen start and end times, then scans an hour-indexed array of needs for the
 * chosen department and role.
 */
package app.timpani.state

import androidx.compose.runtime.Immutable

import calendaredit.CalendarEditRequestDto
import calendaredit.Preference

import com.pritazo.inspire.features.timpani.domain.DayDetails
import com.pritazo.inspire.features.timpani.domain.EdOpenNeedsDetails
import com.pritazo.inspire.features.timpani.domain.EdOpenNeedsRequest
import com.pritazo.inspire.features.timpani.domain.OpenNeedsDetails
import com.pritazo.inspire.features.timpani.domain.PreferenceOptions
import com.pritazo.inspire.features.timpani.domain.ScheduledStaffDetails
import com.pritazo.inspire.features.timpani.domain.SwapDetails
import com.pritazo.inspire.features.timpani.domain.SwapToOptions
import com.pritazo.inspire.features.timpani.domain.TimpaniUserFlags
import com.pritazo.inspire.features.timpani.domain.WeeklyHourOverrides
import com.pritazo.inspire.features.timpani.domain.WeeklyProductiveHoursOverride
import com.pritazo.inspire.features.timpani.domain.enums.PreferenceType
import com.pritazo.inspire.features.timpani.domain.enums.ShiftTimeOfDay

import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

/**
 * Immutable UI state of the schedule tab.
 */
@Immutable
data class ScheduleTabState(
    val isLoading: Boolean = false,
    val startDate : LocalDate = Clock.System.now().toLocalDateTime(
        TimeZone.currentSystemDefault()
    ).date,
    val endDate : LocalDate = Clock.System.now().toLocalDateTime(
        TimeZone.currentSystemDefault()
    ).date.plus(DatePeriod(days = 3 * 9)),
    val periodDays : Int? = 27,
    val periodWeeks : Int? = 4,

    val period : String = "",
    val status : String = "",
    val expectedPostDate : LocalDate? = null,
    val preferenceEntryDueDate : LocalDate? = null,

    val dayDetailHeader: String = "",
    val selectedDate : LocalDate? = null,
    val selviLinSelectedDate: LocalDate? = null,
    val dayDetailsList: List<DayDetails> = emptyList(),
    val selectedDayDetailsList: DayDetails? = null,

    val swapRequest: SwapDetails? = null,
    val swapRequestResolved : Boolean = false,
    val swapRequestList: List<SwapDetails> = emptyList(),

    val scheduledStaffList: List<ScheduledStaffDetails> = emptyList(),
    val openNeedsDetailsList: List<OpenNeedsDetails> = emptyList(),
    val edOpenNeedsDetailsList: List<EdOpenNeedsDetails> = emptyList(),
    val selectedOpenNeeds: OpenNeedsDetails? = null,

    val showAddRequestBottomSheet: Boolean = false,
    val isRefreshing: Boolean = false,
    val periodOffset: Int = 0,
    val popBackStack: Boolean = false,

    val maxRequestNotToWorkPreferences : Int = 0,
    val preferencesSubmitted : Boolean = false,
    val preferencesSubmittedDate : LocalDateTime? = null,
    val earliestNonProductiveRequestDate : LocalDate? = null,

    val editPreferencesDayDetailsList: List<DayDetails> = emptyList(),
    val currentScheduleId: String? = null,
    val weeklyProductiveHoursDefault: Int? = 36,
    val weeklyProductiveHoursOverrideList: List<WeeklyProductiveHoursOverride> = emptyList(),
    val editWeeklyProductiveHoursOverrideList: List<WeeklyProductiveHoursOverride> = emptyList(),

    val staffSelectionIndex: Int = 0,
    val shiftSelectionIndex: ShiftTimeOfDay = ShiftTimeOfDay.Day,
    val openNeedsShiftSelectionIndex: ShiftTimeOfDay = ShiftTimeOfDay.Day,
    val nonProductiveShiftTypes: List<String> = emptyList(),
    val userFlags: TimpaniUserFlags = TimpaniUserFlags.all(false),
    val selectedShiftId: String = "",
    val staffDepartmentIndex: Int = 0,
    val selviLinSelectedShiftIndex: ShiftTimeOfDay = ShiftTimeOfDay.Day,
    val edOpenNeedsRequest: EdOpenNeedsRequest = EdOpenNeedsRequest(),
    val showStartTimePicker: Boolean = false,
    val showEndTimePicker: Boolean = false,

    val dayDetailDate: LocalDate = Clock.System.now().toLocalDateTime(
        TimeZone.currentSystemDefault()
    ).date,

    val swapOptions: List<SwapToOptions> = emptyList(),
    val preferenceOptions: PreferenceOptions = PreferenceOptions(),
    val requestToWorkWeekendPreferencesCount: Int = 0,
    val initialRequestToWorkWeekendPreferencesCount: Int = 0,

    val dayDetailResponseDate: LocalDate = Clock.System.now().toLocalDateTime(
        TimeZone.currentSystemDefault()
    ).date,
    val navigateUpRequested: Boolean = false,
){
    /**
     * Edited weekly hour overrides whose week is new or whose requested hours
     * differ from the current overrides of the same week.
     */
    val weeklyHourOverrides: List<WeeklyHourOverrides>
        get() {
            // Only edited weeks are walked, so a week removed from the edit list yields nothing
            // here.
            val overrides = mutableListOf<WeeklyHourOverrides>()
            // associateBy keeps the last item for a repeated week start, so duplicate weeks
            // collapse to one entry in each map.
            val currentMap = weeklyProductiveHoursOverrideList.associateBy { it.weekStartDate }
            val editMap = editWeeklyProductiveHoursOverrideList.associateBy { it.weekStartDate }
            editMap.forEach { (weekStart, item) ->
                val match = currentMap[weekStart]
                // A week absent from the current list counts as a change even if its hours equal
                // the default.
                if (match == null || match.requestedHours != item.requestedHours) {
                    overrides.add(
                        WeeklyHourOverrides(
                            startDate = LocalDate.parse(item.weekStartDate),
                            requestedHours = item.requestedHours
                        )
                    )
                }
            }
            // LocalDate.parse above throws on a week start not in ISO yyyy-MM-dd form, so one
            // malformed key makes this getter fail.
            return overrides
        }
    /**
     * Builds the preference changes of the edited days compared with the current day details.
     * Returns null when there is no current schedule id.
     */
    val preferenceChangeSummary: CalendarEditRequestDto?
        get() {
            // Copied to a local so the null check smart-casts it for the request below.
            val scheduleId = currentScheduleId

            if(scheduleId != null){
                val preferenceChanges = mutableListOf<Preference>()

                // Edited days are matched to originals by date; an edited day with no original is
                // compared against a null preference.
                editPreferencesDayDetailsList.forEach { editedDay ->
                    val originalDay = dayDetailsList.find { it.date == editedDay.date }
                    val originalPref = originalDay?.staffWorkPreference?.preference
                    val currentPref = editedDay.staffWorkPreference?.preference

                    // A day whose preference stays null on both sides, or stays the same, is left
                    // out of the request.
                    if (originalPref != currentPref) {
                        // Any preference other than the two request types, including null, is sent
                        // as "Neutral"; clearing a Request to Work therefore sends "Neutral".
                        val prefNameSummary = when (currentPref) {
                            PreferenceType.RequestNotToWork -> "Request not to Work"
                            PreferenceType.RequestToWork -> "Request to Work"
                            else -> "Neutral"
                        }
                        
                        preferenceChanges.add(
                            Preference(
                                date = editedDay.date.toString(),
                                preference = prefNameSummary
                            )
                        )
                    }
                }

                // The request is returned even when preferenceChanges is empty, so callers get an
                // empty edit rather than null when nothing changed.
                return CalendarEditRequestDto(
                    scheduleId = scheduleId,
                    preferences = preferenceChanges
                )

            } else {
                // Without a schedule id there is nothing to attach the edits to.
                return null
            }
        }

    // True when any day preference differs from its original, or when the weekend request-to-work
    // count moved away from its initial value, for example 2 against an initial 1.
    val hasPendingChanges: Boolean
        get()
    {
        if(!hasPendingPreferenceChanges){

            if (requestToWorkWeekendPreferencesCount != initialRequestToWorkWeekendPreferencesCount) {
                return true
            }
            return false
        }
        return true
    }

    // Uses the same date matching and comparison as preferenceChangeSummary, but stops at the
    // first differing day instead of building the list.
    private val hasPendingPreferenceChanges: Boolean
        get() {
            editPreferencesDayDetailsList.forEach { editedDay ->
                val originalDay = dayDetailsList.find { it.date == editedDay.date }
                val originalPref = originalDay?.staffWorkPreference?.preference
                val currentPref = editedDay.staffWorkPreference?.preference

                if (originalPref != currentPref) {
                    return true
                }
            }
            return false
        }

    val isPastPreferenceEntryDueDate: Boolean
        get()
        {
            if(preferenceEntryDueDate != null){
                val currentDate = Clock.System.now().toLocalDateTime(
                    TimeZone.currentSystemDefault()
                ).date

                return currentDate.compareTo(preferenceEntryDueDate) <= 0
            } else {
                return false
            }
        }
    // True when at least one non-productive shift type was loaded.
    val hasNonProductiveShiftTypes: Boolean
        get()
        {
            return nonProductiveShiftTypes.isNotEmpty()
        }

    /**
     * Verifies that the selected shift lasts from 4 to 12 hours inclusive
     * and that an open need of the selected department and role falls within it.
     */
    val isShiftDurationValid: Boolean
        get() {
            // Either time missing makes the shift invalid before any arithmetic.
            val startTime = edOpenNeedsRequest.selectedStartTime ?: return false
            val endTime = edOpenNeedsRequest.selectedEndTime ?: return false

            val startSeconds = startTime.toSecondOfDay()
            val endSeconds = endTime.toSecondOfDay()

            // A shift past midnight gets 24 hours added: 22:00 to 06:00 gives -57600 + 86400 =
            // 28800 seconds, which is 8 hours. Equal start and end give 0 and fail the 4 hour
            // minimum.
            var durationSeconds = endSeconds - startSeconds
            if (endTime.compareTo(startTime) < 0) {
                durationSeconds += 24 * 3600
            }

            // Both bounds are inclusive, so exactly 4 or exactly 12 hours pass.
            if (durationSeconds < 4 * 3600 || durationSeconds > 12 * 3600) {
                return false
            }

            // The duration check runs first, so the needs scan only happens for a shift of
            // acceptable length.
            return hasMatchingOpenNeeds()
        }
    // Reports whether any hour covered by the selected shift has an open need for the selected
    // department and role.
    private fun hasMatchingOpenNeeds(): Boolean {
        val deptId = edOpenNeedsRequest.selectedDepartmentId
        val role = edOpenNeedsRequest.selectedRole
        val start = edOpenNeedsRequest.selectedStartTime
        val end = edOpenNeedsRequest.selectedEndTime

        // An empty department or role, or a missing time, means nothing can match.
        if (deptId.isEmpty() || role.isEmpty() || start == null || end == null) return false

        // Several entries may share the department id; each is scanned in turn.
        val deptNeeds = edOpenNeedsDetailsList.filter { it.departmentId == deptId }
        deptNeeds.forEach { deptNeed ->
            val roleNeed = deptNeed.roles.find { it.role == role }
            if (roleNeed != null) {
                val needsArray = roleNeed.needs
                val startInt = start.hour
                var endInt = end.hour
                // A partial end hour counts as covered, so an end of 15:30 includes the 15:00
                // slot.
                if (end.minute > 0) {
                    endInt += 1
                }
                // Moving the end past 24 keeps the range ascending for a shift past midnight:
                // 22:00 to 02:30 gives startInt 22 and endInt 3 + 24 = 27.
                if (endInt < startInt) endInt += 24

                // needs are indexed by hour, starting at 07:00
                val offset = if (startInt >= 7) -7 else 17

                // With a start of 7 or later the offset is -7, so 22:00 to 02:30 checks i from 22
                // to 26, that is indexes 15 to 19; hour 24 lands on index 17, the same slot an
                // hour 0 start reaches through the offset of 17.
                for (i in startInt until endInt) {
                    val idx = i + offset
                    // Indexes outside the array are skipped rather than failing, and the first
                    // true slot ends the search.
                    if (idx in needsArray.indices && needsArray[idx]) {
                        return true
                    }
                }
            }
        }
        return false
    }

    // Requires both an unsaved day preference change and a weekend request-to-work count at or
    // above the minimum from preferenceOptions.
    val meetsMinWeekendRequestToWorkDays: Boolean
        get() {
            val countSufficient = requestToWorkWeekendPreferencesCount >= preferenceOptions.minWeekendRequestToWorkDays
            return hasPendingPreferenceChanges && countSufficient
        }
    // Pairs the two lists by position, not by key; zip stops at the shorter list, and a pair whose
    // week starts differ is skipped.
    fun hasEditableHoursChange(): Boolean {
        val currentList = weeklyProductiveHoursOverrideList
        val editList = editWeeklyProductiveHoursOverrideList

        currentList.zip(editList).forEach { (current, edit) ->
            if (current.weekStartDate == edit.weekStartDate && current.editable) {
                if (current.requestedHours != edit.requestedHours) {
                    return true
                }
            }
        }
        return false
    }

    // Counts the edited days, not the saved ones, so the number reflects unsaved choices for
    // comparison with maxRequestNotToWorkPreferences.
    val countRequestNotToWork: Int
        get () {
            return editPreferencesDayDetailsList.count {
                it.staffWorkPreference?.preference == PreferenceType.RequestNotToWork
            }
        }

    // The field checks short-circuit before isShiftDurationValid, which repeats the time checks
    // and then scans open needs.
    val isEdOpenNeedsRequestComplete: Boolean
        get() = edOpenNeedsRequest.selectedDepartmentId.isNotEmpty() &&
                edOpenNeedsRequest.selectedRole.isNotEmpty() &&
                edOpenNeedsRequest.selectedStartTime != null &&
                edOpenNeedsRequest.selectedEndTime != null &&
                isShiftDurationValid
}
