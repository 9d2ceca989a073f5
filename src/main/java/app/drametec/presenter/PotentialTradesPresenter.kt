/*
 * Drives the potential-trades screen. It stores the requester id, shift code, department code and
 * a boolean flag, asks the interactor for a first page or a following page of trades, and maps
 * each response to PotentialTradesUi for the view. Pagination counts come from the first response
 * of each successful result. Items whose id is already in PotentialTradesCache arrive checked, and
 * submitTradeOffers builds one ShiftTradeOffer per cached trade. While requesterId is null,
 * neither load does anything, so setRequesterId has to come first.
 */
package app.drametec.presenter

import app.drametec.views.InteractorResultView
import app.drametec.views.PotentialTradesView
import app.json.Converter
import com.pritazo.inspire.models.api.response.drametec.PotentialTradeResponse
import com.pritazo.inspire.models.api.response.drametec.ShiftTradeOffer
import com.pritazo.inspire.models.ui.InteractorResult
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.PotentialTradesUi
import drametec.TradesPresenter
import drametec.mapper.PotentialTradesCache
import java.util.UUID

class PotentialTradesPresenter(
    private val fsPotentialTradesInteractor: TradesPresenter,
    private val fsPotentialTradesUIMapper: Converter<PotentialTradeResponse, PotentialTradesUi>
) : BaseFsPresenter<PotentialTradesView>(fsPotentialTradesInteractor), InteractorResultView {

    /**
     * Passed as pagingEnabled on every load; setting it alone does not reload.
     */
    private var recommendableOnly = false
    private var shiftCode: String? = null
    private var departmentCode: String? = null
    private var requesterId: String? = null

    /**
     * Both counts are overwritten by updatePagination after each successful load, and resultOffset
     * sets the page number that loadNextPage asks for.
     */
    private var resultOffset: Int = 0
    private var totalCount: Int = 0

    /**
     * Hands the interactor and this presenter, as the InteractorResultView, to startInteractor
     * from the base class.
     */
    override fun start() {
        startInteractor(fsPotentialTradesInteractor, this)
    }

    fun setRequesterId(id: String?) {
        requesterId = id
    }

    fun setShiftCode(code: String?) {
        shiftCode = code
    }

    fun setDepartmentCode(code: String?) {
        departmentCode = code
    }

    fun setRecommendableOnly(recommendableOnly: Boolean) {
        this.recommendableOnly = recommendableOnly
    }

    /**
     * An empty string is stored as null, so "" and null filter the same way, and a reload follows
     * at once, unlike the plain setters above.
     */
    fun onShiftCodeChanged(shiftCode: String?) {
        this.shiftCode = if (shiftCode.isNullOrEmpty()) null else shiftCode
        refreshTrades()
    }

    fun onDepartmentCodeChanged(departmentCode: String?) {
        this.departmentCode = if (departmentCode.isNullOrEmpty()) null else departmentCode
        refreshTrades()
    }

    /**
     * With no requesterId, nothing happens, not even the progress state; otherwise the view shows
     * progress before the request is sent.
     */
    fun refreshTrades() {
        requesterId?.let {
            view()?.showPotentialTrades(Resource.Progress())

            fsPotentialTradesInteractor.loadPotentialTrades(
                assignmentId = it,
                keyword = shiftCode,
                startDate = departmentCode,
                pagingEnabled = recommendableOnly
            )
        }
    }

    /**
     * The page number comes from the last offset: offset 0 gives page 1, and offset 40 gives 40 /
     * 20 + 1 = 3. Progress goes to the trade options, not to the main list.
     */
    fun loadNextPage() {
        requesterId?.let { requesterId ->
            // Pages hold 20 results each
            val nextPage = (resultOffset / 20) + 1

            view()?.showTradeOptions(Resource.Progress())

            fsPotentialTradesInteractor.loadPotentialTradesPage(
                assignmentId = requesterId,
                keyword = shiftCode,
                startDate = departmentCode,
                page = nextPage,
                pagingEnabled = recommendableOnly
            )
        }
    }

    fun hasMoreResults(): Boolean {
        return resultOffset == totalCount
    }

    fun getRequesterId(): String? {
        return requesterId
    }

    /**
     * Hands an already mapped list straight to the view, with no cache check and no pagination
     * update.
     */
    fun showPotentialTrades(potentialTradesList: List<PotentialTradesUi>) {
        view()?.showTradeList(potentialTradesList)
    }

    fun displayPotentialTrades(data: InteractorResult<List<PotentialTradeResponse>>) {
        when (data) {
            is InteractorResult.Success -> {
                // Pagination is updated before the view check, so it changes even when no view is
                // attached; an empty or null list leaves the counts as they were.
                updatePagination(data.data?.firstOrNull())
                view()?.let { view ->
                    // Trades already in the cache are shown as checked
                    val list = data.data.orEmpty().map { response -> fsPotentialTradesUIMapper.convert(response).apply {
                        // Every mapped item is compared against the whole cache; with no match,
                        // isChecked keeps whatever value the mapper gave it.
                        PotentialTradesCache.getPotentialTrades().forEach { trade ->
                            if (trade.id == id) {
                                isChecked = true
                            }
                        }
                    }}
                    view.showPotentialTrades(Resource.Success(list))
                }
            }
            is InteractorResult.Failure -> view()?.showPotentialTrades(Resource.Failure(data.throwable))
        }
    }

    /**
     * Uses the same mapping and cache check as displayPotentialTrades, but results and failures go
     * to showTradeOptions, which matches the progress state set by loadNextPage.
     */
    fun displayMorePotentialTrades(data: InteractorResult<List<PotentialTradeResponse>>) {
        when (data) {
            is InteractorResult.Success -> {
                updatePagination(data.data?.firstOrNull())
                view()?.let { view ->
                    val list = data.data.orEmpty().map { response ->
                        fsPotentialTradesUIMapper.convert(response).apply {
                            PotentialTradesCache.getPotentialTrades().forEach { trade ->
                                if (trade.id == id) {
                                    isChecked = true
                                }
                            }
                        }
                    }
                    view.showTradeOptions(Resource.Success(list))
                }
            }
            is InteractorResult.Failure -> view()?.showTradeOptions(Resource.Failure(data.throwable))
        }
    }

    /**
     * Passes the item to the interactor unchanged and shows nothing on the view.
     */
    fun submitTradeOffer(potentialTradesUi: PotentialTradesUi) {
        fsPotentialTradesInteractor.showPotentialTrade(potentialTradesUi)
    }

    fun submitTradeOffers(
        username: String,
        firstName: String,
        lastName: String,
        tenantId: String,
        empOrgId: Int,
        coid: String,
        facilityName: String,
        empRateCodeId: Int,
        departmentName: String,
        departmentCode: String,
        shiftId: Int,
        shiftCode: String,
        shiftDescription: String,
        date: String,
        startTime: String,
        endTime: String,
        actualStartTime: String,
        actualEndTime: String,
        hours: Int,
        minutes: Int,
        productiveType: String,
        id: String,
        skill: String
    ) {
        // Progress is shown before the cache is read, so with an empty cache an empty offer list
        // is still submitted.
        view()?.showPotentialTradeResult(Resource.Progress())
        val offers = mutableListOf<ShiftTradeOffer>()

        // One offer for every trade selected in the cache
        PotentialTradesCache.getPotentialTrades().forEach {
            // Shared shift data comes from the parameters, while the trade id, names and
            // isRecommendable come from the cached entry. Each offer gets its own random UUID, the
            // username is uppercased and the status is fixed to "Offered".
            offers.add(
                ShiftTradeOffer(
                    UUID.randomUUID().toString(),
                    username.uppercase(),
                    firstName,
                    lastName,
                    tenantId,
                    empOrgId,
                    coid,
                    facilityName,
                    empRateCodeId,
                    departmentName,
                    departmentCode,
                    shiftId,
                    shiftCode,
                    shiftDescription,
                    skill,
                    date,
                    startTime,
                    endTime,
                    actualStartTime,
                    actualEndTime,
                    hours,
                    minutes,
                    "Offered",
                    id,
                    it.id,
                    it.userName,
                    it.firstName,
                    it.lastName,
                    it.isRecommendable,
                    null,
                    productiveType
                )
            )
        }

        fsPotentialTradesInteractor.submitShiftTradeOffers(offers)
    }

    /**
     * Passes the item to the interactor; this method itself does not touch the cache.
     */
    fun removeTradeOffer(potentialTradesUi: PotentialTradesUi) {
        fsPotentialTradesInteractor.selectShiftTrade(potentialTradesUi)
    }

    /**
     * Sends the submission result to the same view call that showed progress in submitTradeOffers.
     */
    fun handleTradeResponse(data: InteractorResult<Unit>) {
        when (data) {
            is InteractorResult.Success -> view()?.showPotentialTradeResult(Resource.Success(data.data))
            is InteractorResult.Failure -> view()?.showPotentialTradeResult(Resource.Failure(data.throwable))
        }
    }

    /**
     * A null throwable or a null message reaches the view as null.
     */
    override fun onError(e: Throwable?) {
        view()?.showErrorMessage(e?.message)
    }

    /**
     * A null response keeps the previous counts, and a null field sets its count to 0.
     */
    private fun updatePagination(response: PotentialTradeResponse?) {
        response?.let {
            totalCount = response.totalResultCount ?: 0
            resultOffset = response.resultOffset ?: 0
        }
    }
}
