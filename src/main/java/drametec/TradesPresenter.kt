/*
 * Drives the potential trades screen. It loads the first page or a later page of potential trades
 * for an assignment, keeps the trades the user picks in PotentialTradesCache, and submits chosen
 * offers. Each network call passes through rxTransformer and reports success or failure to the
 * view cast as PotentialTradesPresenter. First-page and later-page results go to different view
 * methods. showPotentialTrade and selectShiftTrade change the cache and then redraw the view from
 * the cache's full contents.
 */
package drametec

import base.ResultCallback
import app.json.DateHelper
import drametec.mapper.PotentialTradesCache
import android.text.TextUtils
import app.dao.UserProfileDao
import app.data.FacilityScheduleRepository
import app.drametec.presenter.PotentialTradesPresenter
import com.pritazo.inspire.models.api.response.drametec.PotentialTradeResponse
import com.pritazo.inspire.models.api.response.drametec.ShiftTradeOffer
import com.pritazo.inspire.models.ui.InteractorResult
import com.pritazo.inspire.models.ui.drametec.PotentialTradesUi
import app.rx.RxTransformer

class TradesPresenter(
    private val drameTecAPILoader: FacilityScheduleRepository,
    private val rxTransformer: RxTransformer,
    userProfileDao: UserProfileDao
) : FsBaseInteractor(drameTecAPILoader, rxTransformer, userProfileDao) {

    companion object {
        /**
         * Expected pattern of the incoming startDate; it is sent to the API reformatted as
         * MM-dd-yyyy.
         */
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    }

    fun showPotentialTrade(potentialTradesUi: PotentialTradesUi) {
        // The cache is reached without an instance, so every TradesPresenter works on the same
        // list.
        PotentialTradesCache.addPotentialTrade(potentialTradesUi)

        (view as? PotentialTradesPresenter)
            ?.showPotentialTrades(PotentialTradesCache.getPotentialTrades())
    }

    fun loadPotentialTrades(
        assignmentId: String,
        keyword: String?,
        startDate: String?,
        pagingEnabled: Boolean
    ) {
        // An empty or null startDate sends null as the date argument; otherwise a
        // yyyy-MM-dd'T'HH:mm:ss value is rewritten as month-day-year joined by dashes.
        val formattedDate = if (!TextUtils.isEmpty(startDate)) {
            DateHelper.reformatDate(
                startDate,
                DATE_FORMAT,
                "MM-dd-yyyy"
            )
        } else null

        // Always requests page 1 with 20 items; keyword fills two separate parameters, and the
        // last argument is null.
        drameTecAPILoader.fetchPotentialTrades(
            assignmentId,
            1,
            20,
            pagingEnabled,
            keyword,
            keyword,
            formattedDate,
            null
        )
            .compose(rxTransformer.singleTransformer())
            .subscribe(
                toCallback(object : ResultCallback<List<PotentialTradeResponse>> {

                    override fun onSuccess(value: List<PotentialTradeResponse>) {
                        (view as? PotentialTradesPresenter)
                            ?.displayPotentialTrades(InteractorResult.Success(value))
                    }

                    override fun onError(throwable: Throwable) {
                        (view as? PotentialTradesPresenter)
                            ?.displayPotentialTrades(InteractorResult.Failure(throwable))
                    }
                })
            )
    }

    /**
     * Same request as loadPotentialTrades except that the page number comes from the caller, and
     * results go to displayMorePotentialTrades instead of displayPotentialTrades.
     */
    fun loadPotentialTradesPage(
        assignmentId: String,
        keyword: String?,
        startDate: String?,
        page: Int,
        pagingEnabled: Boolean
    ) {
        val formattedDate = if (!TextUtils.isEmpty(startDate)) {
            DateHelper.reformatDate(
                startDate,
                DATE_FORMAT,
                "MM-dd-yyyy"
            )
        } else null

        drameTecAPILoader.fetchPotentialTrades(
            assignmentId,
            page,
            20,
            pagingEnabled,
            keyword,
            keyword,
            formattedDate,
            null
        )
            .compose(rxTransformer.singleTransformer())
            .subscribe(
                toCallback(object : ResultCallback<List<PotentialTradeResponse>> {

                    override fun onSuccess(value: List<PotentialTradeResponse>) {
                        (view as? PotentialTradesPresenter)
                            ?.displayMorePotentialTrades(InteractorResult.Success(value))
                    }

                    override fun onError(throwable: Throwable) {
                        (view as? PotentialTradesPresenter)
                            ?.displayMorePotentialTrades(InteractorResult.Failure(throwable))
                    }
                })
            )
    }

    /**
     * Removes the given trade from the cache, the reverse of showPotentialTrade, and then redraws
     * from the trades that remain.
     */
    fun selectShiftTrade(potentialTradesUi: PotentialTradesUi) {
        PotentialTradesCache.removePotentialTrade(potentialTradesUi)

        (view as? PotentialTradesPresenter)
            ?.showPotentialTrades(PotentialTradesCache.getPotentialTrades())
    }

    fun submitShiftTradeOffers(shiftTradeOffers: List<ShiftTradeOffer>) {
        // Sends every offer in one requestSelviLin call, so the view gets a single success or
        // failure for the whole batch; the cache is not touched here.
        drameTecAPILoader.requestSelviLin(shiftTradeOffers)
            .compose(rxTransformer.singleTransformer())
            .subscribe(
                toCallback(object : ResultCallback<Unit> {

                    override fun onSuccess(value: Unit) {
                        (view as? PotentialTradesPresenter)
                            ?.handleTradeResponse(InteractorResult.Success(value))
                    }

                    override fun onError(throwable: Throwable) {
                        (view as? PotentialTradesPresenter)
                            ?.handleTradeResponse(InteractorResult.Failure(throwable))
                    }
                })
            )
    }
}
