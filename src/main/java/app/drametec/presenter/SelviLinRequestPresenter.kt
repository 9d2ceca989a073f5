/*
 * Drives a shift trade screen with two separate flows: loading a single trade offer, and
 * submitting a list of offers as a swap request. Each flow owns one view channel,
 * showShiftTradeOffer or showShiftTradeResult. The start method puts Progress there, and the
 * matching result method replaces it with Success or Failure. Unlike the other presenters here, a
 * loaded offer reaches the view without any mapping.
 */
package app.drametec.presenter

import app.drametec.views.ShiftTradeView
import app.drametec.views.InteractorResultView
import app.schedule.model.SwapRequestType
import com.pritazo.inspire.models.api.response.drametec.ShiftTradeOffer
import com.pritazo.inspire.models.ui.InteractorResult
import com.pritazo.inspire.models.ui.Resource
import drametec.ShiftTradeOfferInteractor
import drametec.ShiftTradePresenter

class SelviLinRequestPresenter(
    private val fsSelviLinRequestInteractor: ShiftTradeOfferInteractor,
    private val fsSelviLinActionInteractor: ShiftTradePresenter
) : BaseFsPresenter<ShiftTradeView>(fsSelviLinRequestInteractor), InteractorResultView {
    override fun subscribeInteractors() {
        // Both interactors get this presenter as their listener. Only fsSelviLinRequestInteractor
        // is also passed to the base class.
        subscribe(fsSelviLinRequestInteractor, this@SelviLinRequestPresenter)
        subscribe(fsSelviLinActionInteractor, this@SelviLinRequestPresenter)
    }

    fun submitShiftTrade(
        shiftTradeModel: List<ShiftTradeOffer>
    ) {
        getView()?.showShiftTradeResult(Resource.Progress())
        // The whole list goes out in one call tagged SWAP_REQUEST, and its outcome is shown by
        // onSwapResult on the same channel.
        fsSelviLinActionInteractor.requestSwap(shiftTradeModel, SwapRequestType.SWAP_REQUEST)
    }


    fun loadShiftTradeOffer(shiftTradeOfferId: String) {
        getView()?.showShiftTradeOffer(Resource.Progress())
        fsSelviLinRequestInteractor.loadShiftTradeOffer(shiftTradeOfferId)
    }


    fun onShiftTradeOfferLoaded(interactorResult: InteractorResult<ShiftTradeOffer>) {
        when (interactorResult) {
            is InteractorResult.Success -> {
                // The offer may be null and reaches the view as it is.
                getView()?.showShiftTradeOffer(Resource.Success(interactorResult.data))
            }
            is InteractorResult.Failure -> {
                getView()?.showShiftTradeOffer(Resource.Failure(interactorResult.throwable))
            }
        }

    }

    fun onSwapResult(interactorResult: InteractorResult<Unit>) {
        when (interactorResult) {
            is InteractorResult.Success -> {
                getView()?.showShiftTradeResult(Resource.Success(interactorResult.data))
            }
            is InteractorResult.Failure -> {
                getView()?.showShiftTradeResult(Resource.Failure(interactorResult.throwable))
            }
        }
    }


    override fun onError(e: Throwable?) {
        // The message is passed as is, so a null error or message reaches showError as null, not
        // as an empty string.
        getView()?.showError(e?.message)
    }


}
