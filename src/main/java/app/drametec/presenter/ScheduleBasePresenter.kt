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
     * The view attached at the moment of each call; null while none is attached or it is not a
     * ResourceIdView.
     */
    private val view: ResourceIdView? get() = view() as? ResourceIdView

    fun loadSchedule(scheduleId: String) {
        view?.showResourceId(Resource.Progress())
        interactor.loadPendingShifts(scheduleId)
    }

    override fun showShiftInteractorResult(data: InteractorResult<Unit>) {
        when (data) {
            is InteractorResult.Success -> view?.showResourceId(Resource.Success(data.data))
            is InteractorResult.Failure -> view?.showResourceId(Resource.Failure(data.throwable))
        }
    }
}
