/*
 * Fetches one shift trade request by id and hands the outcome, wrapped as an InteractorResult, to
 * the attached view.
 */
package drametec

import app.dao.UserProfileDao
import app.data.FacilityScheduleRepository
import app.drametec.presenter.SelviLinRequestPresenter
import base.ResultCallback
import com.pritazo.inspire.models.api.response.drametec.ShiftTradeOffer
import com.pritazo.inspire.models.ui.InteractorResult
import app.rx.RxTransformer

/**
 * Acts as its own result callback, so every load reports through onSuccess and onError below. Only
 * a SelviLinRequestPresenter view receives them.
 */
class ShiftTradeOfferInteractor (
    private val drameTecAPILoader: FacilityScheduleRepository,
    private val userProfileDao: UserProfileDao,
    private val rxTransformer: RxTransformer
) : FsBaseInteractor(drameTecAPILoader, rxTransformer, userProfileDao),
    ResultCallback<ShiftTradeOffer> {

    /**
     * A null error is passed on unchanged as the failure cause.
     */
    override fun onError(e: Throwable?) {
        (view as? SelviLinRequestPresenter)?.onShiftTradeOfferLoaded(InteractorResult.Failure(e))
    }

    /**
     * Passes this instance as the callback, so the results of every call arrive at the shared
     * onSuccess and onError, and the requested id is not passed along with them.
     */
    fun loadShiftTradeOffer(shiftTradeOfferId: String){
        drameTecAPILoader.getShiftTradeRequestDetails(shiftTradeOfferId)
            .compose(rxTransformer.singleTransformer()).subscribe(
                callbackOf(this))
    }

    override fun onSuccess(value: ShiftTradeOffer) {
        (view as? SelviLinRequestPresenter)?.onShiftTradeOfferLoaded(InteractorResult.Success(value))
    }
}
