/*
 * Loads the requested swap for an assignment id and shows it on a SwapInfoView. loadRequestedSwap
 * puts the view into progress and asks the interactor, and handleRequestedSwapResult turns the
 * result into a success or failure resource.
 */
package app.drametec.presenter

import app.drametec.views.InteractorResultView
import app.drametec.views.SwapInfoView
import com.pritazo.inspire.models.ui.InteractorResult
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.RequestedSwapInfoUi
import drametec.RequestedSwapsPresenter

class RequestedSwapPresenter(
    private val fsRequestedSelviLinInteractor: RequestedSwapsPresenter
) : BaseFsPresenter<SwapInfoView>(fsRequestedSelviLinInteractor), InteractorResultView {
    override fun start() {
        startInteractor(fsRequestedSelviLinInteractor, this)
    }

    fun handleRequestedSwapResult(data: InteractorResult<RequestedSwapInfoUi>) {
        when (data) {
            is InteractorResult.Success -> view()?.showSwapInfo(Resource.Success(data.data))
            is InteractorResult.Failure -> view()?.showSwapInfo(Resource.Failure(data.throwable))
        }
    }

    fun loadRequestedSwap(requesterAssignmentId: String) {
        view()?.showSwapInfo(Resource.Progress())
        fsRequestedSelviLinInteractor.loadRequestedSwaps(requesterAssignmentId)
    }

    override fun onError(e: Throwable?) {
        // A null throwable or a null message becomes an empty string before it reaches the view.
        view()?.showErrorMessage(e?.message ?: "")
    }
}
