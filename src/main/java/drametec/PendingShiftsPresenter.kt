/*
 * Requests the pending shifts for one schedule id and reports success or failure to the attached
 * view when it is a ShiftInteractorView.
 */
package drametec

import base.ResultCallback
import app.dao.UserProfileDao
import app.data.FacilityScheduleRepository
import app.drametec.views.ShiftInteractorView
import com.pritazo.inspire.models.ui.InteractorResult
import app.rx.RxTransformer

open class PendingShiftsPresenter(

        drameTecAPILoader: FacilityScheduleRepository,

        rxTransformer: RxTransformer,

        userProfileDao: UserProfileDao
        ) : FsBaseInteractor(drameTecAPILoader, rxTransformer, userProfileDao) {

    private val scheduleApi = drameTecAPILoader

    private val transformer = rxTransformer

    /**
     * The ShiftInteractorView attached when a result arrives; null while none is attached.
     */
    private val lazyView: ShiftInteractorView? get() = findView()


    private fun getView() = lazyView


    /**
     * Called on every read of lazyView, so the view is looked up afresh for each result. The cast
     * yields null when no view is attached or the view has another type, and the result is then
     * dropped.
     */
    private fun findView(): ShiftInteractorView? {
        return view as? ShiftInteractorView
    }


    /**
     * The request emits Unit, so a success carries no data and only signals that the request
     * completed.
     */
    fun loadPendingShifts(scheduleId: String) {

        scheduleApi.requestPendingShifts(scheduleId)
                .compose(transformer.applySchedulers())
                .subscribe(observerOf(object : ResultCallback<Unit> {
                    override fun onSuccess(value: Unit) {

                        getView()?.showShiftInteractorResult(InteractorResult.Success(value))
                    }

                    override fun onError(e: Throwable?) {

                        getView()?.showShiftInteractorResult(InteractorResult.Failure(e))


                    }
                })
                )
    }
}
