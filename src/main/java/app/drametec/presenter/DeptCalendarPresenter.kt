/*
 * Presenter for the department calendar screen, built on DeptCalendarInteractor. loadSchedule
 * shows a progress state and asks the interactor for data, which comes back through
 * onScheduleLoaded. onScheduleLoaded stores the loaded details and forwards them to the view.
 * applyFilters then edits those stored details from the interactor's filter map and shows them
 * again without a new fetch. Because the stored details are a lateinit field, filtering before any
 * successful load falls back to a fresh cached load.
 */
package app.drametec.presenter

import android.text.TextUtils
import app.drametec.views.DeptScheduleView
import app.drametec.views.InteractorResultView
import app.schedule.model.FilterCategory
import com.pritazo.inspire.models.ui.InteractorResult
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.DeptScheduleDetails
import com.pritazo.inspire.models.ui.drametec.FsFilterDataModel
import drametec.DeptCalendarInteractor
import app.json.DateHelper

class DeptCalendarPresenter(
    private val deptCalendarInteractor: DeptCalendarInteractor,
) : BaseFsPresenter<DeptScheduleView>(
    deptCalendarInteractor
), InteractorResultView {
    /**
     * Assigned only when onScheduleLoaded receives a Success with non-null data; applyFilters
     * later changes this same object in place.
     */
    private lateinit var inputDetails: DeptScheduleDetails

    fun loadCalendar() {
        deptCalendarInteractor.clearCache()
    }

    fun loadSchedule(toBeCached: Boolean) {
        getView()?.showDeptSchedule(Resource.Progress())
        deptCalendarInteractor.fetchSchedule(toBeCached)
    }

    override fun setupInteractor() {
        attachInteractor(deptCalendarInteractor, this)
    }

    /**
     * Turns a full timestamp into a short month and day label for the header, for example month
     * abbreviation plus two-digit day.
     */
    fun formatHeaderDate(logDate: String?): String {
        return DateHelper.reformatDate(
            logDate,
            "yyyy-MM-dd'T'HH:mm:ss",
            "MMM dd"
        )
    }

    fun getDayCount() = deptCalendarInteractor.countActiveFilters()

    fun applyFilters() {
        // Guards against reading the lateinit field before any schedule arrived, which would throw
        // UninitializedPropertyAccessException.
        if (::inputDetails.isInitialized) {
            getView()?.showDeptSchedule(Resource.Progress())
            val time = deptCalendarInteractor.getDeptFilters()[FilterCategory.DEPARTMENT]
            val facility = deptCalendarInteractor.getDeptFilters()[FilterCategory.FACILITY]
            // Each field is overwritten only when the filter value is non-empty, so a blank filter
            // keeps the value from the last load.
            if (facility != null && !TextUtils.isEmpty(facility.type)) {
                inputDetails.facilityName = facility.type
            }
            if (time != null) {
                if (!TextUtils.isEmpty(time.type)) {
                    inputDetails.deptName = time.type
                }
                if (!TextUtils.isEmpty(time.id)) {
                    // toInt throws NumberFormatException if the filter id is not a plain integer
                    // string.
                    inputDetails.deptId = time.id.toInt()
                }
            }
            // Marks the details as filtered so the view can tell this Success apart from a plain
            // load.
            inputDetails.isFiltered = true
            getView()?.showDeptSchedule(Resource.Success(inputDetails))
        } else {
            loadSchedule(true)
        }
    }

    fun onScheduleLoaded(interactorResult: InteractorResult<DeptScheduleDetails>) {
        when (interactorResult) {
            is InteractorResult.Success -> {
                // A Success with null data keeps the previously stored details but still sends
                // Success(null) to the view.
                interactorResult.data?.let { inputDetails = it }
                getView()?.showDeptSchedule(Resource.Success(interactorResult.data))
            }
            is InteractorResult.Failure -> {
                getView()?.showDeptSchedule(Resource.Failure(interactorResult.throwable))
            }
        }
    }

    fun refreshSchedule() {
        deptCalendarInteractor.clearDeptCalendar()
    }

    override fun onError(throwable: Throwable?) {
        getView()?.showMessage(throwable?.message)
    }
}
