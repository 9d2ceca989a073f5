/*
 * Loads the shift trade offers for one requester assignment and turns them into a
 * RequestedSwapInfoUi, dropping offers whose isEmpty is true. The request passes through
 * rxTransformer and is mapped, and the result or error goes to the view cast as
 * RequestedSwapPresenter; if the view is of another type, nothing is delivered.
 */
package drametec

import base.ResultCallback
import drametec.mapper.RequestedSwapUiMapper
import app.dao.UserProfileDao
import app.data.FacilityScheduleRepository
import app.drametec.presenter.RequestedSwapPresenter
import com.pritazo.inspire.models.api.response.drametec.ShiftTradeOffer
import com.pritazo.inspire.models.ui.InteractorResult
import com.pritazo.inspire.models.ui.drametec.RequestedSwapInfoUi
import app.rx.RxTransformer

class RequestedSwapsPresenter(
    private val rxTransformer: RxTransformer,
    private val drameTecAPILoader: FacilityScheduleRepository,
    private val fsShiftTradeOfferToRequestedSwapUiMapper: RequestedSwapUiMapper,
    userProfileDao: UserProfileDao
) : FsBaseInteractor(drameTecAPILoader, rxTransformer, userProfileDao) {


    /**
     * Convert API response to UI result object
     */
    private fun toRequestedSwapInfo(rawList: List<ShiftTradeOffer>): RequestedSwapInfoUi {
        // The first RequestedSwapInfoUi argument is true only when some offers were dropped. With
        // 3 offers, 1 empty, it is true with 2 items; with all empty, it is true with no items; an
        // empty input gives false.
        val filtered = rawList.filterNot { it.isEmpty }

        if (filtered.isEmpty()) {
            return RequestedSwapInfoUi(rawList.isNotEmpty(), emptyList())
        }

        val uiList = filtered.map { offer -> fsShiftTradeOfferToRequestedSwapUiMapper.convert(offer) }

        return RequestedSwapInfoUi(
            rawList.size != filtered.size,
            uiList
        )
    }

    fun loadRequestedSwaps(requesterAssignmentId: String) {
        // Mapping comes after compose, and an exception thrown by the mapper is delivered to
        // onError.
        drameTecAPILoader.getShiftTradeOffers(requesterAssignmentId)
            .compose(rxTransformer.singleTransformer())
            .map { shiftTradeOffers -> toRequestedSwapInfo(shiftTradeOffers) }
            .subscribe(
                toCallback(object : ResultCallback<RequestedSwapInfoUi> {

                    override fun onSuccess(value: RequestedSwapInfoUi) {
                        (view as? RequestedSwapPresenter)
                            ?.handleRequestedSwapResult(
                                InteractorResult.Success(value)
                            )
                    }

                    override fun onError(throwable: Throwable) {
                        (view as? RequestedSwapPresenter)
                            ?.handleRequestedSwapResult(
                                InteractorResult.Failure(throwable)
                            )
                    }
                })
            )
    }
}
