/*
 * Loads a paged facility schedule from the remote repository, caches the pages in the local
 * schedule store and reports results to a view that is a FacilitySchedulePresenter.
 * loadSchedulesFor first fetches the profile, which sets the filter defaults for both view modes
 * and the self-schedule flag. It then finds the page for a date, stores that page and its
 * neighbors, and hands every stored page plus the selected index to onSuccess or onError.
 * loadPageRange and loadPreviousPages later fetch more pages through the same loadPages path, and
 * store changes reach onChanged between start and onDetach. validateDate checks a date against the
 * cached look-up ranges to drive the refresh indicator.
 */
package drametec

import android.annotation.SuppressLint
import app.data.FacilityScheduleRepository
import callbacks.ListChangeCallback
import com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity
import com.pritazo.inspire.data.db.entities.drametec.FsScheduleLookUpEntity
import com.pritazo.inspire.models.api.response.drametec.FsProfileResponse
import com.pritazo.inspire.models.api.response.drametec.FsScheduleResponse
import com.pritazo.inspire.models.ui.InteractorResult
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.DrameTecScheduleUi
import com.pritazo.inspire.models.ui.drametec.DrameTecScheduleUiWithIndex
import com.pritazo.inspire.models.ui.drametec.FsFilterDataModel
import com.pritazo.inspire.models.ui.drametec.FsSchedulePaginationModel
import app.dao.DrameTecScheduleRepository
import app.dao.FsProfileRepository
import app.dao.FsScheduleLookUpRepository
import app.dao.UserProfileDao
import app.schedule.model.FilterCategory
import app.schedule.model.ViewMode
import io.reactivex.Single
import drametec.mapper.FsFilterStore
import drametec.mapper.FsProfileMapper
import base.ResultCallback
import app.rx.RxTransformer
import app.json.Converter
import utils.isDateInRange
import utils.isInPast
import app.drametec.presenter.FacilitySchedulePresenter
import java.util.concurrent.atomic.AtomicBoolean

class FacilityScheduleInteractor constructor(private val drameTecAPILoader: FacilityScheduleRepository,
                                            private val drameTecScheduleUiMapper: Converter<DrameTecScheduleEntity, DrameTecScheduleUi>,
                                            private val drameTecDao: DrameTecScheduleRepository,
                                            private val dataStore: FsFilterStore,
                                            private val rxTransformer: RxTransformer,
                                            private val drameTecScheduleAPIToEntityMapper: Converter<FsSchedulePaginationModel, DrameTecScheduleEntity>,
                                            private val fsProfileAPIToEntityMapper: FsProfileMapper,
                                            private val fsProfileDao: FsProfileRepository,
                                            private val fsScheduleLookUpDao: FsScheduleLookUpRepository,
                                            private val fsProfileToOpenNeedDefaultValueMapper: Converter<FsProfileResponse, Map<FilterCategory, FsFilterDataModel>>,
                                            userProfileDao: UserProfileDao)
    : FsBaseInteractor(drameTecAPILoader, rxTransformer, userProfileDao),
    ListChangeCallback<List<DrameTecScheduleEntity>>,
    ResultCallback<DrameTecScheduleUiWithIndex> {

    /**
     * Holds the profile's self-schedule setting, which is copied onto each page before it is
     * converted and stored. It stays false until loadProfileAndSave has run, which is why
     * loadSchedulesFor calls that first; later page loads reuse the last value.
     */
    private var selfScheduleFlag = AtomicBoolean(false)
    /**
     * Balanced by unregister in onDetach(). onChanged below is the callback this registration is
     * for.
     */
    override fun start() {
        drameTecDao.register(this)
    }

    override fun onDetach() {
        drameTecDao.unregister(this)
    }

    /**
     * Emits whatever saveProfile emits, so the chain in loadSchedulesFor goes on only after the
     * profile has been stored.
     */
    private fun loadProfileAndSave(): Single<Boolean> {
        return drameTecAPILoader.getProfileInfo().flatMap { it ->
            val openNeedDefaultFilters = fsProfileToOpenNeedDefaultValueMapper.convert(it)

            // The same default map built from the profile is written for OPEN_NEEDS and
            // SELF_SCHEDULE, so both views start with identical selected filters.
            dataStore.setSelectedFilters(
                viewMode = ViewMode.OPEN_NEEDS,
                selectedFilters = openNeedDefaultFilters
            )

            dataStore.setSelectedFilters(
                viewMode = ViewMode.SELF_SCHEDULE,
                selectedFilters = openNeedDefaultFilters
            )
            // A null selfSchedule counts as false.
            selfScheduleFlag.set(it.selfSchedule == true)

            fsProfileDao.saveProfile(fsProfileAPIToEntityMapper.convert(it))
        }

    }

    @SuppressLint("CheckResult")
    private fun loadSchedulesForPage(integer: Int?): Single<List<FsScheduleResponse>> {
        // loadAllSchedules passes null here and treats the result as the whole page list;
        // loadPairForPage and loadPages pass a page index.
        return drameTecAPILoader.getSchedule(integer)
    }

    fun validateDate(date: String) {
        // An empty date turns the refresh indicator off at once, without reading the look-up
        // table.
        if (date.isEmpty()) { (view as? FacilitySchedulePresenter)?.setRefreshing(false); return }
        // Reads only the cached look-up table, so the answer reflects the ranges saved by the last
        // date-based load. A date inside no range ends in the error branch, which also turns
        // refreshing off.
        fsScheduleLookUpDao.all().flatMap { schedules ->
            val matchedSchedule = schedules.firstOrNull { entity ->
                isDateInRange(
                    startDateString = entity.startDate,
                    endDateString = entity.endDate,
                    selectedDateString = date,
                    inputDateFormat = "yyyy-MM-dd'T'HH:mm:ss"
                )
            } ?: return@flatMap Single.error(Throwable())

            // True when the matched range has not yet ended: a range ending tomorrow gives true
            // and refreshing on, one that ended yesterday gives false.
            val status = !isInPast(
                endDateString = matchedSchedule.endDate,
                inputDateFormat = "yyyy-MM-dd'T'HH:mm:ss"
            )
            Single.just(status)
        }.compose(rxTransformer.transformer())
            .subscribe(createObserver(object : ResultCallback<Boolean> {
                override fun onSuccess(value: Boolean) {
                    (view as? FacilitySchedulePresenter)?.setRefreshing(value == true)
                }

                override fun onError(throwable: Throwable) {
                    (view as? FacilitySchedulePresenter)?.setRefreshing(false)
                }

            }))
    }

    @SuppressLint("CheckResult")
    fun loadSchedulesFor(date: String?) {
        // The profile load must come before the schedule load so that selfScheduleFlag and the
        // filter defaults are set before pages are converted. This interactor is the observer, so
        // results arrive in onSuccess and onError below.
        loadProfileAndSave()
            .flatMap { loadScheduleUiForDate(date) }
            .compose(rxTransformer.transformer())
            .subscribe(createObserver(this))
    }

    /**
     * Null ids or dates are stored as empty strings. The final map re-emits the incoming list, so
     * findIndexForDate can go on searching it after the save.
     */
    private fun saveLookUpEntries(list: List<FsScheduleResponse>) = fsScheduleLookUpDao.saveEntities(list.map { schedule ->
        FsScheduleLookUpEntity(
            id = schedule.id ?: "",
            startDate = schedule.startDate ?: "",
            endDate = schedule.endDate ?: ""
        )
    }).map { list }


    /**
     * Resolves the page list and selected index, stores the selected page, prefetches its
     * neighbors, then reads every stored entity into UI models tagged with the selected index.
     */
    private fun loadScheduleUiForDate(date: String?): Single<DrameTecScheduleUiWithIndex> {
        return findIndexForDate(date)
            .flatMap { pair -> selectScheduleAt(pair.first, pair.second) }
            .flatMap { (selectedIndex, totalPages) ->
                loadNeighborPages(selectedIndex, totalPages)
            }.flatMap { load(it) }
    }

    // Stores the selected page and emits its index together with the page count.
    private fun selectScheduleAt(currentPages: List<FsScheduleResponse>, selectedIndex: Int): Single<Pair<Int, Int>> {
        // currentPages is indexed by page number, so each element is one page and totalCount is
        // the page count. The self-schedule flag is copied onto the page before it is mapped.
        return drameTecDao.saveEntity(
            drameTecScheduleAPIToEntityMapper.convert(
                FsSchedulePaginationModel(
                    index = selectedIndex,
                    totalCount = currentPages.size,
                    fsScheduleResponse = currentPages[selectedIndex].also {
                        it.canSelfSchedule = selfScheduleFlag.get()
                    }
                )
            )
        ).map { selectedIndex to currentPages.size }

    }

    /**
     * With a date, the full list is fetched and its ranges saved to the look-up table that
     * validateDate reads. The index is the first page whose range contains the date, else the
     * first page marked current, and the list is then requested again for that page index. Without
     * a date, the full list and the index of the current page are used directly.
     */
    private fun findIndexForDate(date: String?): Single<Pair<List<FsScheduleResponse>, Int>> {
        if (date != null) {
            return loadAllSchedules().flatMap { saveLookUpEntries(it) }
                .flatMap { list ->
                    val matchedIndex = list.indexOfFirst { schedule ->
                        isDateInRange(
                            startDateString = schedule.startDate,
                            endDateString = schedule.endDate,
                            selectedDateString = date,
                            inputDateFormat = "yyyy-MM-dd'T'HH:mm:ss"
                        )
                    }.takeIf { index -> index != -1 } ?: run { list.indexOfFirst { schedule -> schedule.current == true } }
                    Single.just(matchedIndex)
                }.flatMap { loadPairForPage(it) }
        }else {
            return loadAllSchedules().flatMap { fsScheduleResponse ->
                val index = fsScheduleResponse.indexOfFirst { it.current == true }
                Single.just(Pair(
                    first = fsScheduleResponse,
                    second = index
                ))
            }
        }
    }

    /**
     * For example, index 0 of 4 pages loads only page 1, index 2 of 4 loads pages 1 and 3, and a
     * single page skips fetching. The emitted value is selectedIndex unchanged, so the next step
     * still knows which page is selected.
     */
    private fun loadNeighborPages(selectedIndex: Int, totalPages: Int): Single<Int> {
        val neighbors = buildList {
            if (selectedIndex - 1 >= 0) add(selectedIndex - 1)
            if (selectedIndex + 1 < totalPages) add(selectedIndex + 1)
        }

        if (neighbors.isEmpty()) return Single.just(selectedIndex)

        val fetchNeighbors = loadPages(neighbors)

        return fetchNeighbors.map { selectedIndex }
    }

    /**
     * Failures from loadSchedulesFor arrive here because this presenter is its observer.
     */
    override fun onError(throwable: Throwable) {
        (view as? FacilitySchedulePresenter)?.onScheduleReloaded(
            InteractorResult.Failure(
                throwable = throwable
            )
        )
    }

    /**
     * Called through the registration made in start. It converts the whole list and sends it to
     * the view as a replacement. A null list ends in onError, since RxJava's fromCallable signals
     * an error when the callable returns null.
     */
    override fun onChanged(list: List<DrameTecScheduleEntity>?) {
        Single.fromCallable {
            list?.map { entity -> drameTecScheduleUiMapper.convert(entity) }
        }.compose(rxTransformer.transformer()).subscribe(createObserver(object : ResultCallback<List<DrameTecScheduleUi>> {
            override fun onSuccess(value: List<DrameTecScheduleUi>) {
                (view as? FacilitySchedulePresenter)?.onSchedulesReplaced(
                    InteractorResult.Success(
                        data = value.toList()
                    )
                )
            }

            override fun onError(throwable: Throwable) {
                (view as? FacilitySchedulePresenter)?.onSchedulesReplaced(
                    InteractorResult.Failure(
                        throwable = throwable
                    )
                )
            }

        }))

    }

    /**
     * The successful result of loadSchedulesFor, with the index of the selected page.
     */
    override fun onSuccess(value: DrameTecScheduleUiWithIndex) {
        (view as? FacilitySchedulePresenter)?.onScheduleReloaded(
            InteractorResult.Success(
                data = value
            )
        )
    }

    /**
     * Pairs the page response with its index, the shape selectScheduleAt takes.
     */
    private fun loadPairForPage(pageIndex: Int) =
        loadSchedulesForPage(pageIndex).map { it to pageIndex }

    /**
     * Reads back only the requested indices, so the pagination callbacks receive just the new
     * pages rather than the whole store.
     */
    private fun loadUiSchedulesForIndices(pageIndices: List<Int>) = drameTecDao.getEntitiesByIndices(pageIndices).map {
        it.map { facilityEntity ->
            drameTecScheduleUiMapper.convert(facilityEntity)
        }
    }

    private fun loadAllSchedules(): Single<List<FsScheduleResponse>> {
        return loadSchedulesForPage(null)
    }

    // Fetches the given pages together and stores them; the first failed page fails the whole load.
    private fun loadPages(pageIndices: List<Int>): Single<Boolean> {

        // Each request turns its own error into Resource.Failure, so zip waits for every result
        // instead of stopping at the first error. Callers pass only non-empty lists:
        // loadNeighborPages, loadPageRange and loadPreviousPages each check before calling.
        val observables = pageIndices.map { page ->
            loadSchedulesForPage(page)
                .map<Resource<List<FsScheduleResponse>>> { responses -> Resource.Success(responses) }
                .onErrorReturn { ex -> Resource.Failure(ex) }
        }

        return Single.zip(observables) { results: Array<Any?> ->
            val firstError = results.firstOrNull { item -> item is Resource.Failure } as? Resource.Failure
            // Results are in request order, so the first failure is the one from the earliest
            // index in pageIndices.
            if (firstError != null) return@zip firstError

            // Pages with an empty response are dropped. For the rest, the response list is indexed
            // by the page number, as in selectScheduleAt, and totalCount is that list's size.
            val pageEntities = results.mapIndexedNotNull { index, result ->
                val successList = (result as? Resource.Success<*>)?.data as? List<*>
                val pageList = successList?.filterIsInstance<FsScheduleResponse>().orEmpty()
                if (pageList.isNotEmpty()) {
                    drameTecScheduleAPIToEntityMapper.convert(
                        FsSchedulePaginationModel(
                            index = pageIndices[index],
                            totalCount = pageList.size,
                            fsScheduleResponse = pageList[pageIndices[index]].also {
                                it.canSelfSchedule = selfScheduleFlag.get()
                            }
                        )
                    )
                } else {
                    null
                }
            }

            Resource.Success(pageEntities)
        } .flatMap { resource ->
            when (resource) {
                is Resource.Success<*> -> {
                    // This cast holds because the zip function builds a Success only from
                    // converted entities.
                    drameTecDao.upsertEntities(
                        resource.data as List<DrameTecScheduleEntity>
                    )
                }

                is Resource.Failure -> {
                    // Carries the error of the first failed page, so one failure fails the whole
                    // batch.
                    Single.error {
                        resource.throwable
                    }
                }

                else -> {
                    // Any other Resource type also ends as an error.
                    Single.error {
                        Throwable()
                    }
                }
            }
        }
    }

    /**
     * Reads every stored page, not only the ones just fetched, so the result holds pages cached
     * before this load too.
     */
    private fun load(selectedIndex: Int) : Single<DrameTecScheduleUiWithIndex> {
        return drameTecDao.loadAll()
            .map { entities ->
                val mapped = entities.map { entity -> drameTecScheduleUiMapper.convert(entity) }
                DrameTecScheduleUiWithIndex(
                    fsScheduleUiList =  mapped.toList(),
                    index = selectedIndex
                )
            }
    }

    // Loads up to three pages following the last loaded one, staying below the page count.
    fun loadPageRange(lastPageLoaded: Int, totalPages: Int) {
        // For example, last page 5 of 7 gives endIndex 8, which is at least 7, so the range 6
        // until 7 yields [6]. Last 2 of 10 yields [3, 4, 5], and last 6 of 7 yields an empty list,
        // so nothing is requested.
        val endIndex = lastPageLoaded + 3

        val indicesToLoad =
            if (endIndex >= totalPages) {
                (lastPageLoaded + 1 until totalPages).toList()
            } else {
                (lastPageLoaded + 1..endIndex).toList()
            }

        if (indicesToLoad.isNotEmpty()) {
            // The pages are stored first, then read back; any failed page fails the batch and
            // reaches onNextPageLoaded as a Failure.
            loadPages(indicesToLoad)
                .flatMap { loadUiSchedulesForIndices(indicesToLoad) }
                .compose(rxTransformer.transformer())
                .subscribe(createObserver(object : ResultCallback<List<DrameTecScheduleUi>> {
                    override fun onSuccess(value: List<DrameTecScheduleUi>) {
                        (view as? FacilitySchedulePresenter)?.onNextPageLoaded(
                            InteractorResult.Success(value)
                        )
                    }

                    override fun onError(throwable: Throwable) {
                        (view as? FacilitySchedulePresenter)?.onNextPageLoaded(
                            InteractorResult.Failure(throwable)
                        )
                    }
                }))
        }
    }

    // Loads up to three pages before the last loaded one, nearest first.
    fun loadPreviousPages(lastPageLoaded: Int) {
        val lastIndex = lastPageLoaded - 1
        // For example, last page 1 gives startIndex -2, so the range is 0 downTo 0 and yields [0].
        // Last page 5 yields [4, 3, 2], and last page 0 yields the empty range -1 downTo 0, so
        // nothing runs.
        val startIndex = lastPageLoaded - 3

        val indicesToLoad =
            if (startIndex < 0) {
                (lastIndex downTo 0).toList()
            } else {
                (lastIndex downTo startIndex).toList()
            }

        if (indicesToLoad.isNotEmpty()) {
            // Works like the forward load, but results go to onPreviousPageLoaded in nearest-first
            // order.
            loadPages(indicesToLoad)
                .flatMap { loadUiSchedulesForIndices(indicesToLoad) }
                .compose(rxTransformer.transformer())
                .subscribe(createObserver(object : ResultCallback<List<DrameTecScheduleUi>> {
                    override fun onSuccess(value: List<DrameTecScheduleUi>) {
                        (view as? FacilitySchedulePresenter)?.onPreviousPageLoaded(
                            InteractorResult.Success(value)
                        )
                    }

                    override fun onError(throwable: Throwable) {
                        (view as? FacilitySchedulePresenter)?.onPreviousPageLoaded(
                            InteractorResult.Failure(throwable)
                        )
                    }
                }))
        }
    }
}
