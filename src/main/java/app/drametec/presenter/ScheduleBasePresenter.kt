package app.drametec.presenter

import app.drametec.views.ResourceIdView
import app.drametec.views.ShiftInteractorView
import com.pritazo.inspire.models.ui.InteractorResult
import com.pritazo.inspire.models.ui.Resource
import drametec.PendingShiftsPresenter

abstract class ScheduleBasePresenter<V>(
    private val interactor: PendingShiftsPresenter
) : BaseFsPresenter<V>(interactor), ShiftInteractorView {
    /**
     * The cast runs once, on first use. If the view is missing or is not a ResourceIdView at that
     * moment, null is kept and later calls show nothing.
     */
    private val view: Lazy<ResourceIdView?> = lazy { (view() as? ResourceIdView) }

    fun loadSchedule(scheduleId: String) {
        view.value?.showResourceId(Resource.Progress())
        interactor.loadPendingShifts(scheduleId)
    }

    override fun showShiftInteractorResult(data: InteractorResult<Unit>) {
        when (data) {
            is InteractorResult.Success -> view.value?.showResourceId(Resource.Success(data.data))
            is InteractorResult.Failure -> view.value?.showResourceId(Resource.Failure(data.throwable))
        }
    }
}
