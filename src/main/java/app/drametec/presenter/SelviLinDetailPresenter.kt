/*
 * Drives a shift day screen: it loads one assignment, maps it to a shift day model, and withdraws
 * swap requests. Each of these has its own view channel. Every action first puts Progress on a
 * channel and then calls an interactor. The matching result method later replaces that Progress
 * with Success or Failure on the same channel. All view calls use a safe call, so nothing is shown
 * while getView returns null.
 */
package app.drametec.presenter

import app.drametec.views.ShiftDayView
import app.drametec.views.InteractorResultView
import app.schedule.model.SwapRequestType
import com.pritazo.inspire.models.api.response.drametec.Assignment
import com.pritazo.inspire.models.ui.InteractorResult
import com.pritazo.inspire.models.ui.Resource
import drametec.AssignmentInteractor
import drametec.ShiftTradePresenter
import drametec.mapper.AssignmentToShiftDayMapper

class SelviLinDetailPresenter(
    private val fsSelviLinInteractor: AssignmentInteractor,
    private val fsAssignmentToProdShiftDayViewUiMapper: AssignmentToShiftDayMapper,
    private val fsSelviLinActionInteractor: ShiftTradePresenter
) : BaseFsPresenter<ShiftDayView>(fsSelviLinInteractor), InteractorResultView {
    var pending = false
    override fun subscribeInteractors() {
        // Both interactors get this presenter as their listener. Only fsSelviLinInteractor is
        // also passed to the base class.
        subscribe(fsSelviLinInteractor, this@SelviLinDetailPresenter)
        subscribe(fsSelviLinActionInteractor, this@SelviLinDetailPresenter)
    }

    fun loadShiftTradeOffer(id: String) {
        getView()?.showShiftDayView(Resource.Progress())
        fsSelviLinInteractor.loadAssignment(id)
    }

    fun onAssignmentLoaded(data: InteractorResult<Assignment>) {
        when (data) {
            is InteractorResult.Success -> {
                // A null payload skips the mapper and is shown as Success holding null.
                getView()?.showShiftDayView(
                    Resource.Success(data.data?.let { fsAssignmentToProdShiftDayViewUiMapper.convert(it) })
                )
            }
            is InteractorResult.Failure -> {
                getView()?.showShiftDayView(Resource.Failure(data.throwable))
            }
        }
    }

    fun onSwapResult(data: InteractorResult<Unit>) {
        when (data) {
            is InteractorResult.Success -> {
                getView()?.showShiftDetailView(Resource.Success(data.data))
            }
            is InteractorResult.Failure -> {
                getView()?.showShiftDetailView(Resource.Failure(data.throwable))
            }
        }
    }

    fun submitSwapRequest(requestorAssignmentId: String) {
        // Progress goes on showShiftDetailView, the channel onSwapResult writes to, not the one
        // used for the assignment.
        getView()?.showShiftDetailView(Resource.Progress())
        fsSelviLinActionInteractor.withdrawSwapRequests(requestorAssignmentId, SwapRequestType.SWAP_REQUEST)
    }

    override fun onError(e: Throwable?) {
        // A null error or a null message becomes an empty string.
        getView()?.showError(e?.message ?: "")
    }

}
