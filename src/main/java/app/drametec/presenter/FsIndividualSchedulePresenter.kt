/*
 * Presenter for one schedule: it asks the interactor for a schedule or for a page of it. It caches
 * each successfully loaded schedule and passes the result to the view. Failures reach the view
 * without changing the cache.
 */
package app.drametec.presenter

import app.drametec.views.FsScheduleItemView
import app.drametec.views.ShiftInteractorView
import com.pritazo.inspire.models.ui.InteractorResult
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.DrameTecScheduleUi
import drametec.DrameTecScheduleInteractor

/**
 * Presenter for the individual schedule screen. Loads a schedule and its pages and keeps the
 * last loaded schedule.
 */
class FsIndividualSchedulePresenter(
    private val scheduleInteractor: DrameTecScheduleInteractor
) : ScheduleBasePresenter<FsScheduleItemView>(scheduleInteractor), ShiftInteractorView {

    /**
     * Holds the last successful result, and a failed load keeps the previous one.
     */
    private var schedule: DrameTecScheduleUi? = null

    override fun onAttach() {
        baseFsInteractor(scheduleInteractor, this)
    }

    fun loadIndividualSchedule(id: String) {
        scheduleInteractor.load(id)
    }

    fun getSchedule() = schedule

    fun handleScheduleLoaded(data: InteractorResult<DrameTecScheduleUi>) {
        when (data) {
            is InteractorResult.Success -> {
                schedule = data.data
                getView()?.showScheduleItem(Resource.Success(data.data))
            }
            is InteractorResult.Failure -> {
                getView()?.showScheduleItem(Resource.Failure(data.throwable))
            }
        }
    }

    /**
     * With showSpinner false the view keeps its current content while the page loads.
     */
    fun reloadDaySchedule(page:Int, showSpinner: Boolean) {
        if (showSpinner) getView()?.showScheduleItem(Resource.Progress())
        scheduleInteractor.loadSchedulePage(page)
    }

    override fun onError(e: Throwable?) {
        // A null error or message is shown as an empty string.
        getView()?.showError(e?.message ?: "")
    }
}
