/*
 * Sends shift swap requests and swap withdrawals to the schedule repository and routes each result
 * to a screen chosen by the SwapRequestType passed in. Both public methods store that type in
 * screen before subscribing. Both callbacks read screen only when the result arrives. Because
 * screen is a single shared field, a second call made before the first result returns decides
 * where that earlier result goes.
 */
package drametec

import base.ResultCallback
import app.data.FacilityScheduleRepository
import app.dao.UserProfileDao
import app.drametec.presenter.ShiftDetailsPresenter
import app.drametec.presenter.SelviLinDetailPresenter
import app.drametec.presenter.SelviLinRequestPresenter
import app.rx.RxTransformer
import app.schedule.model.SwapRequestType
import com.pritazo.inspire.models.api.response.drametec.ShiftTradeOffer
import com.pritazo.inspire.models.ui.InteractorResult

class ShiftTradePresenter(
    private val drameTecAPILoader: FacilityScheduleRepository,
    private val userProfileDao: UserProfileDao,
    private val rxTransformer: RxTransformer) :
    FsBaseInteractor(drameTecAPILoader, rxTransformer, userProfileDao = userProfileDao) {

    /**
     * Stays SWAP_REQUEST until requestSwap or withdrawSwapRequests assigns it.
     */
    private var screen : SwapRequestType = SwapRequestType.SWAP_REQUEST

    private val swapObserver = object : ResultCallback<Unit> {
        override fun onSuccess(value: Unit) {
            // SWAP_REQUEST results go to SelviLinRequestPresenter, and every other screen goes to
            // ShiftDetailsPresenter. A view of any other type drops the result.
            when(screen){
                SwapRequestType.SWAP_REQUEST -> {
                    (view as? SelviLinRequestPresenter)?.onSwapResult(InteractorResult.Success(value))
                }
                else -> {
                    (view as? ShiftDetailsPresenter)?.onSwapRequestResult(InteractorResult.Success(value))
                }
            }

        }

        // Errors follow the same routing as successes, so the receiving screen depends on screen
        // at the moment the error arrives.
        override fun onError(e: Throwable) {
            when(screen){
                SwapRequestType.SWAP_REQUEST-> {
                    (view as? SelviLinRequestPresenter)?.onSwapResult(InteractorResult.Failure(e))
                }
                else -> {
                    (view as? ShiftDetailsPresenter)?.onSwapRequestResult(InteractorResult.Failure(e))
                }
            }

        }
    }

    private val withdrawObserver = object : ResultCallback<Unit> {
        override fun onSuccess(value: Unit) {
            // Withdraw results on SWAP_REQUEST go to SelviLinDetailPresenter, not
            // SelviLinRequestPresenter as swap results do.
            when(screen){
                SwapRequestType.SWAP_REQUEST-> {
                    (view as? SelviLinDetailPresenter)?.onSwapResult(InteractorResult.Success(value))
                }
                else -> {
                    (view as? ShiftDetailsPresenter)?.onDeleteResult(InteractorResult.Success(value))
                }
            }

        }

        // For screens other than SWAP_REQUEST, failures go to onDeleteResult, matching the success
        // path.
        override fun onError(e: Throwable) {
            when(screen) {
                SwapRequestType.SWAP_REQUEST -> {
                    (view as? SelviLinDetailPresenter)?.onSwapResult(InteractorResult.Failure(e))
                }
                else -> {
                    (view as? ShiftDetailsPresenter)?.onDeleteResult(InteractorResult.Failure(e))
                }
            }
        }
    }

    fun requestSwap(shiftTradeModel: List<ShiftTradeOffer>, screen: SwapRequestType) {
        // This must be set before subscribing, because swapObserver reads screen to pick the
        // receiving view.
        this.screen = screen
        // Results are observed on the main thread, as the screens they reach touch their views.
        drameTecAPILoader.actionSwapRequest(shiftTradeModel)
            .compose(rxTransformer.singleTransformer())
            .subscribe(observerFor(swapObserver))
    }

    /**
     * This uses singleTransformer, as requestSwap does, and removes every swap request tied to the
     * requestor's assignment id.
     */
    fun withdrawSwapRequests(requestorAssignmentId: String, screen: SwapRequestType) {
        // This is set before subscribing so that withdrawObserver routes the result for this
        // screen.
        this.screen = screen
        drameTecAPILoader.withdrawAllSwapRequests(requestorAssignmentId)
            .compose(rxTransformer.singleTransformer())
            .subscribe(observerFor(withdrawObserver))
    }

}
