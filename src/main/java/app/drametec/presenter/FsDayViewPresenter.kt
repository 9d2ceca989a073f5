/*
 * Presenter state and calls for one day of a schedule: it loads the day, caches the mapped result
 * and filters its open or self-schedule needs. setScheduleInfo, setCalendarDays and setPendingDate
 * fill the shared state. handleScheduleResult then picks the matching schedule, refreshes
 * calendarDays and hasOpenNeeds, and reloads the pending date. loadDay passes the scheduleInfo
 * flags to the interactor, and handleDayViewResult stamps those flags onto the response, maps it
 * and caches it. Set scheduleInfo before loading, because a null scheduleInfo makes every flag
 * false and stops handleScheduleResult from matching a schedule.
 */
package app.drametec.presenter

import app.drametec.views.FsDayView
import app.drametec.views.InteractorResultView
import app.json.Converter
import app.schedule.model.FilterCategory
import app.schedule.model.ViewMode
import com.pritazo.inspire.models.api.response.drametec.FsDayViewResponse
import com.pritazo.inspire.models.ui.InteractorResult
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.DrameTecCalendarDayUi
import com.pritazo.inspire.models.ui.drametec.DrameTecScheduleUi
import com.pritazo.inspire.models.ui.drametec.FsDayViewScheduleInfo
import com.pritazo.inspire.models.ui.drametec.FsDayViewUi
import com.pritazo.inspire.models.ui.drametec.OpenNeedDayViewUi
import drametec.DrameTecPresenter

/**
 * Presenter for the facility scheduler day view. Loads a day, filters its needs and keeps the
 * calendar days of the selected schedule.
 */
class FsDayViewPresenter(
    private val interactor: DrameTecPresenter,
    private val apiToUiMapper: Converter<FsDayViewResponse, FsDayViewUi>
) : BaseFsPresenter<FsDayView>(interactor), InteractorResultView {

    /**
     * Last successfully mapped day, and null until the first success. getFilteredNeeds, getDayView
     * and handleShiftResult all read this cache rather than asking the interactor.
     */
    private var dayViewUi: FsDayViewUi? = null
    /**
     * Nothing here clears this date, so every later successful schedule result loads it again.
     */
    private var pendingDate: String? = null
    /**
     * Can be null, and then all flags derived from it read as false.
     */
    private var scheduleInfo: FsDayViewScheduleInfo? = null
    private var calendarDays: List<DrameTecCalendarDayUi> = emptyList()

    override fun onAttach() {
        baseFsInteractor(interactor, this)
    }

    //region Actions

    fun getCountForFilter(filterForType: ViewMode) = interactor.getFilterCount(filterForType)

    /**
     * handleScheduleResult passes false for showSpinner, so a reload after a schedule result does
     * not put the view into progress state.
     */
    fun loadDay(date: String, showSpinner: Boolean) {
        if (showSpinner) getView()?.showDayView(Resource.Progress())
        // Each flag is true only when scheduleInfo exists and the flag is true, so a null value
        // sends false.
        interactor.loadDay(date, scheduleInfo?.isSelfScheduleOpenPhase == true, scheduleInfo?.hasOpenNeeds == true)
    }

    fun getCalendarDays() = calendarDays

    fun getScheduleInfo() = scheduleInfo

    /**
     * Returns an empty list when no day has loaded yet. The mode picks whether openNeeds or
     * selfScheduleNeeds is the source list.
     */
    fun getFilteredNeeds(filterForType: ViewMode): List<OpenNeedDayViewUi> {
        val filterMap = interactor.getSelectedFilters(filterForType)
        var needs: MutableList<OpenNeedDayViewUi> = mutableListOf()
        if (filterForType == ViewMode.OPEN_NEEDS) {
            needs = dayViewUi?.openNeeds?.toMutableList() ?: mutableListOf()
        } else {
            needs = dayViewUi?.selfScheduleNeeds?.toMutableList() ?: mutableListOf()
        }

        // Each selected category narrows the list in turn, so all filters must match. Example:
        // with FACILITY "12" and SHIFT "4" selected, only needs with facilityId 12 and deptShiftId
        // 4 remain. A category whose selected id is null is skipped.
        filterMap.keys.forEach {
            val id = filterMap.get(it)?.id
            if (id != null) {
                when (it) {
                    FilterCategory.FACILITY -> {
                        // Ids are compared as strings, so the numeric id is turned into text
                        // before the comparison.
                        needs = needs.filter { id.equals(it.facilityId.toString()) }.toMutableList()
                    }
                    FilterCategory.DEPARTMENT -> {
                        needs = needs.filter { id.equals(it.departmentId.toString()) }.toMutableList()
                    }
                    FilterCategory.SKILL -> {
                        // In SELF_SCHEDULE mode a selected skill does not narrow the list;
                        // getSelectedSkill exposes that selection instead.
                        if(filterForType == ViewMode.OPEN_NEEDS) {
                            needs =
                                needs.filter { id.equals(it.skillId.toString()) }.toMutableList()
                        }
                    }
                    FilterCategory.SHIFT -> {
                        needs = needs.filter { id.equals(it.deptShiftId.toString()) }.toMutableList()
                    }
                }
            }
        }

        return needs
    }
    fun getDayView() = dayViewUi

    /** Returns (type, id) of the skill filter selected for SELF_SCHEDULE. */
    fun getSelectedSkill(): Pair<String, Int> {
        // With no skill selected this returns ("", 0).
        val model = interactor.getSelectedFilters(ViewMode.SELF_SCHEDULE)[FilterCategory.SKILL]
        return (model?.type ?: "") to (model?.id?.toInt() ?: 0)
    }

    //endregion

    //region InteractorResultView

    fun handleDayViewResult(data: InteractorResult<FsDayViewResponse>, unavailabilityAllowed: Boolean) {
        when (data) {
            is InteractorResult.Success -> {
                data.data!!.apply {
                    // Flags are written onto the response before mapping, so the mapper sees the
                    // current schedule's phase and posted state.
                    this.isSelfScheduleOpenPhase = scheduleInfo?.isSelfScheduleOpenPhase ?: false
                    this.isPostedSchedule = scheduleInfo?.isPostedSchedule ?: false
                    this.isUnavailabilityAllowed = unavailabilityAllowed
                }
                // The mapped model replaces the cache before the view is told, so getters called
                // from the view see the new day.
                val ui = apiToUiMapper.convert(data.data)
                dayViewUi = ui
                getView()?.showDayView(Resource.Success(ui))
            }
            is InteractorResult.Failure -> {
                getView()?.showDayView(Resource.Failure(data.throwable))
            }
        }
    }

    fun handleScheduleResult(data: InteractorResult<List<DrameTecScheduleUi>>) {
        // A failure changes nothing and does not trigger the pending-date load.
        when (data) {
            is InteractorResult.Success -> {
                // Finds the schedule whose id matches scheduleInfo. If scheduleInfo is null or no
                // schedule matches, the result is null.
                val scheduleUi =
                    scheduleInfo?.scheduleId?.let { scheduleId -> data.data?.find { it.id == scheduleId } }
                // The days and the hasOpenNeeds flag are replaced only when the matched schedule
                // has at least one day.
                if (!scheduleUi?.dayUI.isNullOrEmpty()) {
                    calendarDays = scheduleUi?.dayUI!!
                    // True if any day has needs. The next loadDay call sends this value to the
                    // interactor.
                    scheduleInfo?.hasOpenNeeds = scheduleUi.dayUI.any { it.hasNeeds}
                }
                // Load the pending date, if one was set.
                pendingDate?.let { loadDay(it, false) }
            }
            is InteractorResult.Failure -> {
            }
        }
    }

    fun handleShiftResult(data: InteractorResult<String>) {
        when (data) {
            is InteractorResult.Success -> {
                // Drop the shift with the returned id from the current UI model
                val shift = dayViewUi?.shifts?.filter { it.id == data.data }
                // Removes every shift with the returned id. Example: shifts a, b, c with b
                // returned leave a and c, so hasScheduledShifts stays true. Removing the only
                // shift leaves an empty list and sets it to false.
                val updatedShifts = dayViewUi?.shifts?.minus(shift.orEmpty().toSet())
                dayViewUi = dayViewUi?.copy(
                    hasScheduledShifts = !updatedShifts.isNullOrEmpty(),
                    shifts = updatedShifts.orEmpty()
                )
                // The day title receives the returned id as its success value.
                getView()?.showDayTitle(Resource.Success(data.data))
            }
            is InteractorResult.Failure -> {
                getView()?.showDayTitle(Resource.Failure(data.throwable))
            }
        }
    }

    //endregion

    fun selectDefaultFilter() =
        interactor.selectFilterType(
            if (scheduleInfo?.isSelfScheduleOpenPhase == true) ViewMode.SELF_SCHEDULE else ViewMode.OPEN_NEEDS
        )

    fun setPendingDate(date: String?) {
        pendingDate = date
    }

    fun setCalendarDays(days:List<DrameTecCalendarDayUi>) {
        calendarDays = days
    }

    fun setScheduleInfo(info:FsDayViewScheduleInfo?) {
        scheduleInfo = info
    }

    fun submitScheduleRequest(id: String, requestId: String) {
        // The title goes into progress state before the interactor is asked to confirm the
        // request.
        getView()?.showDayTitle(Resource.Progress())
        interactor.confirmRequest(id, requestId)
    }

    override fun onError(e: Throwable?) {
        // The message may be null when the error or its message is null.
        getView()?.showError(e?.message)
    }

}
