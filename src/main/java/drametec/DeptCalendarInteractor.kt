/*
 * Builds the department calendar's schedule details and hands them to the view. fetchSchedule zips
 * the profile and schedule requests, and mapProfileToDetails may first reset the filter store to
 * profile defaults. createDetails then reads the department and facility from those filters,
 * falling back to profile values, and attachScheduleInputs adds week-by-week navigation entries
 * around the current week. The filter store under ViewMode.DEPT_CALENDAR is the shared state, so
 * the defaults must be written before createDetails reads them. The class is its own
 * ResultCallback and forwards results and errors to DeptCalendarPresenter.
 */
package drametec

import base.ResultCallback
import app.schedule.model.FilterCategory
import app.schedule.model.ViewMode
import app.json.Converter
import app.json.DateHelper
import drametec.mapper.FsFilterStore
import drametec.mapper.FsProfileMapper
import app.dao.FsProfileRepository
import app.dao.UserProfileDao
import app.data.FacilityScheduleRepository
import app.drametec.presenter.DeptCalendarPresenter
import android.text.TextUtils
import com.pritazo.inspire.models.api.response.drametec.FsProfileResponse
import com.pritazo.inspire.models.api.response.drametec.FsScheduleResponse
import com.pritazo.inspire.models.ui.InteractorResult
import com.pritazo.inspire.models.ui.drametec.DeptScheduleDetails
import com.pritazo.inspire.models.ui.drametec.DeptScheduleInput
import com.pritazo.inspire.models.ui.drametec.FsFilterDataModel
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.rx.RxTransformer

/**
 * Implements ResultCallback<Any?> so fetchSchedule can subscribe with observerOf(this); onSuccess
 * only acts on DeptScheduleDetails values.
 */
class DeptCalendarInteractor(
    private val fsProfileDao: FsProfileRepository,
    private val drameTecAPILoader: FacilityScheduleRepository,
    private val fsProfileAPIToEntityMapper: FsProfileMapper,
    userProfileDao: UserProfileDao,
    private val dataStore: FsFilterStore,
    private val fsProfileToOpenNeedDefaultValueMapper: Converter<FsProfileResponse, Map<FilterCategory, FsFilterDataModel>>,
    private val rxTransformer: RxTransformer
) : FsBaseInteractor(drameTecAPILoader, rxTransformer, userProfileDao), ResultCallback<Any?> {

    /**
     * Extracts department scheduling information from the profile
     */
    private fun createDetails(profileResponse: FsProfileResponse): DeptScheduleDetails {
        // Filters are read fresh from the store; on an unfiltered load these are the defaults that
        // mapProfileToDetails has just stored.
        val departmentFilter = getDeptFilters()[FilterCategory.DEPARTMENT]

        // A selected department with a non-empty id wins over the profile, and that id must parse
        // as an Int or toInt throws; with no selection and no profile deptId the result is 0.
        val deptId = when {
            departmentFilter != null && !TextUtils.isEmpty(departmentFilter.id) ->
                departmentFilter.id.toInt()
            else -> profileResponse.deptId ?: 0
        }

        // Uses the same test as deptId so id and name come from one source: a filter with id "12"
        // and type "Radiology" gives deptId 12 and deptName Radiology.
        val deptName = when {
            departmentFilter != null && !TextUtils.isEmpty(departmentFilter.id) ->
                departmentFilter.type
            else -> profileResponse.deptName ?: ""
        }

        val facilityFilter = getDeptFilters()[FilterCategory.FACILITY]

        // Facility is tested on type rather than id, because only its name is used.
        val facilityName = when {
            facilityFilter != null && !TextUtils.isEmpty(facilityFilter.type) ->
                facilityFilter.type
            else -> profileResponse.facilityName ?: ""
        }

        val numWeeks = profileResponse.weeksInSchedule ?: 0

        // Only the department, the facility and the week count come from the profile;
        // mapProfileToDetails later sets isFiltered, startDate and endDate, and
        // attachScheduleInputs sets scheduleInput.
        val details = DeptScheduleDetails(
            deptId,
            facilityName,
            deptName,
            numWeeks,
            null,
            "",
            "",
            false
        )

        // Cache updated profile
        fsProfileDao.saveProfile(fsProfileAPIToEntityMapper.convert(profileResponse))
        return details
    }

    /**
     * Builds weekly navigation inputs for previous weeks
     */
    private fun buildPreviousInputs(endDate: String?): List<DeptScheduleInput> {
        // With no schedule start date there are no earlier weeks to list.
        if (TextUtils.isEmpty(endDate)) return ArrayList()

        val inputs = ArrayList<DeptScheduleInput>()
        // Stepping starts from the current week rather than from the schedule, so every generated
        // week stays aligned to the same weekday and time as currentWeekInput.
        val currentWeek = currentWeekInput()
        var start = currentWeek.startDate
        var end = currentWeek.endDate

        // do-while, so at least one earlier week is always added before the
        // DateHelper.isBefore(start, endDate) check decides whether to continue.
        do {
            val cal = Calendar.getInstance()
            val previousWeek = DeptScheduleInput("", "", false, 0)

            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)

            // parse throws ParseException if the stored string does not match the pattern; start
            // and end are each moved back 7 days, which keeps the six-day span of every week.
            cal.time = formatter.parse(start)
            cal.add(Calendar.DAY_OF_MONTH, -7)
            start = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
                .format(cal.time)

            cal.time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
                .parse(end)
            cal.add(Calendar.DAY_OF_MONTH, -7)
            end = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
                .format(cal.time)

            previousWeek.startDate = start
            previousWeek.endDate = end
            previousWeek.isCurrent = false

            inputs.add(previousWeek)

        } while (DateHelper.isBefore(start, endDate, "yyyy-MM-dd'T'HH:mm:ss"))

        // Weeks are collected newest first; reversing puts them oldest first so they come before
        // the current week in attachScheduleInputs.
        return inputs.reversed().toList()
    }

    /**
     * Combines earlier weeks, the current week (the only entry with isCurrent true) and later
     * weeks in chronological order, then mutates and returns the same schedule object.
     */
    private fun attachScheduleInputs(schedule: DeptScheduleDetails): DeptScheduleDetails {
        // Earlier weeks are bounded by the schedule's startDate, and later weeks by its endDate.
        val previous = buildPreviousInputs(schedule.startDate)
        val current = currentWeekInput()
        val next = buildNextInputs(schedule.endDate)

        val all = ArrayList<DeptScheduleInput>().apply {
            addAll(previous)
            add(current)
            addAll(next)
        }

        schedule.scheduleInput = all
        return schedule
    }

    private fun mapProfileToDetails(
        filtered: Boolean,
        profileResponse: FsProfileResponse,
        scheduleDetails: List<FsScheduleResponse>
    ): DeptScheduleDetails {

        // An unfiltered load resets the store to the profile-derived defaults, with SKILL forced
        // to id "0", type "All"; countActiveFilters does not count that entry.
        if (!filtered) {
            // Use default filters
            val defaults = fsProfileToOpenNeedDefaultValueMapper.convert(profileResponse)

            val updated = defaults.toMutableMap().apply {
                if (containsKey(FilterCategory.SKILL)) remove(FilterCategory.SKILL)
                put(FilterCategory.SKILL, FsFilterDataModel("0", "All"))
            }

            // Must happen before createDetails, which reads these filters back.
            dataStore.setSelectedFilters(ViewMode.DEPT_CALENDAR, updated)
        }

        val details = createDetails(profileResponse)
        details.isFiltered = filtered

        // The first response supplies the start date and the last supplies the end date. With an
        // empty list both dates stay unset and no navigation inputs are attached.
        if (scheduleDetails.isNotEmpty()) {
            details.startDate = scheduleDetails.first().startDate
            details.endDate = scheduleDetails.last().endDate

            attachScheduleInputs(details)
        }

        return details
    }

    /**
     * Builds weekly navigation inputs for upcoming weeks
     */
    private fun buildNextInputs(endDate: String?): List<DeptScheduleInput> {
        // With no schedule end date there are no later weeks to list.
        if (TextUtils.isEmpty(endDate)) return ArrayList()

        val inputs = ArrayList<DeptScheduleInput>()
        val currentWeek = currentWeekInput()

        var start = currentWeek.startDate
        var end = currentWeek.endDate

        // Mirrors buildPreviousInputs but moves 7 days forward per pass, adds at least one week,
        // and repeats while DateHelper.isBefore(endDate, end) holds; entries are already in
        // chronological order.
        do {
            val cal = Calendar.getInstance()
            val nextWeek = DeptScheduleInput("", "", false, 0)
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)

            cal.time = formatter.parse(start)
            cal.add(Calendar.DAY_OF_MONTH, 7)
            start = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(cal.time)

            cal.time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(end)
            cal.add(Calendar.DAY_OF_MONTH, 7)
            end = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(cal.time)

            nextWeek.startDate = start
            nextWeek.endDate = end
            nextWeek.isCurrent = false

            inputs.add(nextWeek)

        } while (DateHelper.isBefore(endDate, end, "yyyy-MM-dd'T'HH:mm:ss"))

        return inputs
    }

    /**
     * Returns the current week's calendar input
     */
    private fun currentWeekInput(): DeptScheduleInput {
        val result = DeptScheduleInput("", "", false, 0)
        val cal = Calendar.getInstance()

        // Moves to the Sunday of the current calendar week but keeps the present time of day, so
        // the start string carries the current clock time rather than midnight.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)

        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)

        result.startDate = formatter.format(cal.time)

        // Six days after the start, so each week runs Sunday to Saturday at the same time of day.
        cal.add(Calendar.DAY_OF_MONTH, 6)

        result.endDate = formatter.format(cal.time)
        result.isCurrent = true

        return result
    }

    /**
     * Returns currently selected department calendar filters
     */
    fun getDeptFilters(): Map<FilterCategory, FsFilterDataModel> {
        return dataStore.getSelectedFilters(ViewMode.DEPT_CALENDAR)
    }

    /**
     * Clears department calendar filters
     */
    fun clearDeptCalendar() {
        dataStore.clearFilters(ViewMode.DEPT_CALENDAR)
    }

    /**
     * Passes loaded schedule details to the view
     */
    override fun onSuccess(value: Any?) {
        // A value of any other type is dropped without a view call.
        if (value is DeptScheduleDetails) {
            (view as? DeptCalendarPresenter)?.onScheduleLoaded(
                InteractorResult.Success(value)
            )
        }
    }

    /**
     * Passes the error to the view
     */
    override fun onError(throwable: Throwable) {
        (view as? DeptCalendarPresenter)?.onScheduleLoaded(
            InteractorResult.Failure(throwable)
        )
    }

    /**
     * Clears all data held by the filter store
     */
    fun clearCache() {
        dataStore.clearAll()
    }

    /**
     * Fetches profile and schedule and combines them into department schedule details
     */
    fun fetchSchedule(filtered: Boolean) {
        val profileRequest = drameTecAPILoader.getProfileInfo()
        // The schedule is always requested with argument 0.
        val scheduleRequest = drameTecAPILoader.getSchedule(0)

        // zip waits for both responses; a failure of either request, or an exception thrown in
        // mapProfileToDetails such as a date ParseException or a non-numeric department id,
        // reaches the subscriber as an error.
        Single.zip(profileRequest, scheduleRequest) { profileResponse, scheduleDetails ->
            mapProfileToDetails(filtered, profileResponse, scheduleDetails)
        }
            .compose(rxTransformer.singleTransformer())
            .subscribe(observerOf(this))
    }

    /**
     * Returns number of applied filters
     */
    fun countActiveFilters(): Int {
        // The store count includes the default SKILL entry; a skill of type "All" is not treated
        // as active, so 3 stored filters with skill All report 2.
        val count = dataStore.getFilterCount(ViewMode.DEPT_CALENDAR)
        val skillData = getDeptFilters()[FilterCategory.SKILL]

        return if (skillData?.type == "All") count - 1 else count
    }
}
