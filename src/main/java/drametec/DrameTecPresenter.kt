/*
 * Loads one day's schedule from the facility-schedule repository, optionally adding self-schedule
 * needs or open needs, and reports the result to the attached view when it is an
 * FsDayViewPresenter. A successful self-schedule or open-needs load also rebuilds that view mode's
 * filter lists in FsFilterStore, which getSelectedFilters, getFilterCount and clearFilters then
 * read. Once start() registers it with DrameTecScheduleRepository, the class converts each changed
 * entity list to UI models for the view until onDetach unregisters it. confirmRequest withdraws a
 * request and reports the outcome through handleShiftResult.
 */
package drametec

import android.annotation.SuppressLint
import base.ResultCallback
import app.dao.DrameTecScheduleRepository
import app.dao.FsProfileRepository
import app.dao.UserProfileDao
import app.data.FacilityScheduleRepository
import app.drametec.presenter.FsDayViewPresenter
import app.json.Converter
import app.json.DateHelper
import callbacks.ListChangeCallback
import app.rx.RxTransformer
import app.schedule.model.BookingStatus
import app.schedule.model.FilterCategory
import app.schedule.model.ViewMode
import com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity
import com.pritazo.inspire.models.api.response.drametec.Assignment
import com.pritazo.inspire.models.api.response.drametec.FsDayViewResponse
import com.pritazo.inspire.models.api.response.drametec.OpenNeed
import com.pritazo.inspire.models.ui.InteractorResult
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.DrameTecScheduleUi
import com.pritazo.inspire.models.ui.drametec.FsFilterDataModel
import com.pritazo.inspire.models.ui.drametec.FsSelfScheduleNeedFilterInput
import drametec.mapper.FilterMapper
import drametec.mapper.FsFilterStore
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction

/**
 * Acts as both the interactor, through FsBaseInteractor, and the schedule-list listener. Every
 * result goes through a safe cast of view, so when the view is not an FsDayViewPresenter, results
 * are dropped without error.
 */
class DrameTecPresenter(
    private val drameTecAPILoader: FacilityScheduleRepository,
    private val dataStore: FsFilterStore,
    private val fsOpenNeedParser: FilterMapper<Pair<List<OpenNeed>, List<Assignment>>>,
    private val fsSelfScheduleNeedParser: FilterMapper<FsSelfScheduleNeedFilterInput>,
    private val rxTransformer: RxTransformer,
    private val drameTecDao: DrameTecScheduleRepository,
    private val drameTecScheduleUiMapper: Converter<DrameTecScheduleEntity, DrameTecScheduleUi>,
    private val fsProfileDao: FsProfileRepository,
    userProfileDao: UserProfileDao
) : FsBaseInteractor(drameTecAPILoader, rxTransformer, userProfileDao),
    ListChangeCallback<List<DrameTecScheduleEntity>> {

    /**
     * Each call adds at most one kind of need. When neither flag is set, the view receives a plain
     * day whose openNeeds is empty.
     */
    fun loadDay(date: String, showSelfScheduleNeeds: Boolean, showOpenNeeds: Boolean) {
        // blockingGet waits for the profile value on the calling thread before the request is
        // built. The same value goes with every outcome, whether success, null response or error.
        val isUnAvailabilityAllowed = fsProfileDao.isUnavailabilityAllowed().blockingGet()
        // The day reaches the day view on the main thread (the background scheduler here made
        // its views throw when touched from another thread).
        fetchDayView(date, showSelfScheduleNeeds, showOpenNeeds)
            .compose(rxTransformer.transformer())
            .subscribe(createCallback(object : ResultCallback<FsDayViewResponse> {

                // A null response becomes a Failure, so the view handles a missing body the same
                // way as an error.
                override fun onSuccess(response: FsDayViewResponse?) {
                    if (response == null) {
                        (view as? FsDayViewPresenter)?.handleDayViewResult(
                            InteractorResult.Failure(Throwable("Empty day view response")),
                            isUnAvailabilityAllowed!!
                        )
                    } else {
                        (view as? FsDayViewPresenter)?.handleDayViewResult(
                            InteractorResult.Success(response),
                            isUnAvailabilityAllowed!!
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    (view as? FsDayViewPresenter)?.handleDayViewResult(
                        InteractorResult.Failure(e),
                        isUnAvailabilityAllowed!!
                    )
                }
            }))
    }

    /**
     * Only builds the Single; nothing runs until loadDay subscribes. The first two branches write
     * filter lists to dataStore only after their sources succeed, and the last branch never writes
     * them.
     */
    private fun fetchDayView(date: String,
                             showSelfScheduleNeeds: Boolean,
                             showOpenNeeds: Boolean): Single<FsDayViewResponse> = when {

        // Branch order matters: when both flags are set, this branch wins and open needs are not
        // fetched here.
        showSelfScheduleNeeds -> {
            // The zip below fails if either the day request or the skill names fail, and in that
            // case no SELF_SCHEDULE filters are stored.
            val dayResponse = drameTecAPILoader.getSchedulesForDay(date)
            val skillsList = fsProfileDao.getSkillNames()

            Single.zip(dayResponse, skillsList, BiFunction { dayViewResponse: FsDayViewResponse, skillInfoList ->
                val selfScheduledNeeds = (if (showSelfScheduleNeeds) {
                    dayViewResponse.selfScheduleNeeds
                } else {
                    listOf()
                })?.filter { need ->
                    // keep only needs that overlap neither a pending shift nor a self scheduled assignment
                    val selectedDate = dayViewResponse.pendingShifts?.any {
                        //pending shift
                        DateHelper.isTimeInRange(
                            it.startTime,
                            it.endTime,
                            need.startTime,
                            need.endTime,
                            "yyyy-MM-dd'T'HH:mm:ss"
                        )
                    }

                    // Only assignments flagged selfScheduled == true count; an assignment with a
                    // null flag is ignored, just like one with false.
                    val selectedSelfScheduled = dayViewResponse.assignments?.filter { assignment ->
                        //selected self scheduled
                        assignment.selfScheduled == true
                    }?.any { assignment ->
                        DateHelper.isTimeInRange(
                            assignment.startTime,
                            assignment.endTime,
                            need.startTime,
                            need.endTime,
                            "yyyy-MM-dd'T'HH:mm:ss"
                        )
                    }

                    // If pendingShifts or assignments is null, the matching any() is null and is
                    // treated as no overlap.
                    selectedDate != true && selectedSelfScheduled != true
                }

                // copy keeps every other field of the response and replaces only selfScheduleNeeds
                // with the trimmed list, which stays null if the response had none.
                val newResponse = dayViewResponse.copy(selfScheduleNeeds = selfScheduledNeeds)

                // These self-scheduled assignments become pendingSelfScheduleNeeds in the filter
                // input; a null assignments list becomes empty.
                val selfScheduledAssignments = dayViewResponse.assignments?.filter { assignment ->
                    //selected self scheduled
                    assignment.selfScheduled == true
                } ?: listOf()

                // Filters are built from the trimmed needs, not the raw ones, so the filter
                // options match the needs the view receives.
                dataStore.setFilterLists(ViewMode.SELF_SCHEDULE,
                    fsSelfScheduleNeedParser.createFilters(
                        FsSelfScheduleNeedFilterInput(
                            pendingSelfScheduleNeeds = selfScheduledAssignments,
                            selfScheduleNeeds = selfScheduledNeeds ?: listOf(),
                            skills = skillInfoList,
                            reservedSelfScheduleNeeds = dayViewResponse.pendingShifts ?: listOf())
                    )
                )

                newResponse
            })
        }

        showOpenNeeds -> {
            // Each source maps to a Resource and turns its own error into a Failure value. The zip
            // therefore never fails from one source, and combineResources decides the outcome.
            val dayViewObservable = drameTecAPILoader.getSchedulesForDay(date)
                .map { toSuccessResource(it) }

                .onErrorReturn { toFailure(it) }

            val openNeeds = drameTecAPILoader.getOpenNeeds(date, true)
                .map { toOpenNeedsResource(it) }
                .onErrorReturn { toOpenNeedsFailure(it) }

            // toCompletable turns the combined Resource back into a success or an error, and only
            // on success does saveOpenNeeds store the OPEN_NEEDS filters.
            Single.zip(dayViewObservable, openNeeds,
                BiFunction { dayViewResource: Resource<FsDayViewResponse>, openNeedsResource: Resource<List<OpenNeed>> ->
                    combineResources(dayViewResource, openNeedsResource)
                })
                .flatMap { toCompletable(it) }
                .flatMap { saveOpenNeeds(it) }
        }

        else -> {
            // Without either flag, openNeeds is forced empty and selfScheduleNeeds is passed
            // through unchanged.
            drameTecAPILoader.getSchedulesForDay(date)
                .map { withEmptyOpenNeeds(it) }
        }
    }

    /**
     * Returns the response unchanged; its only effect is rebuilding the OPEN_NEEDS filter lists
     * from a subset of it.
     */
    private fun saveOpenNeeds(it: FsDayViewResponse): SingleSource<FsDayViewResponse> {
        val openNeeds = it.openNeeds ?: listOf()
        // Only needs with isPartial exactly false are kept. With flags true, null and false, one
        // need remains.
        val filteredOpenNeeds = openNeeds.filter { openNeed -> openNeed.isPartial == false }

        val assignments = it.assignments ?: listOf()
        // Keeps assignments whose status equals BOOKED's label, ignoring case.
        val filteredAssignments = assignments.filter { assignment ->
            assignment.status.equals(BookingStatus.BOOKED.label, ignoreCase = true)

        }
        dataStore.setFilterLists(ViewMode.OPEN_NEEDS, fsOpenNeedParser.createFilters(
            Pair(filteredOpenNeeds, filteredAssignments)))
        return Single.just(it)
    }

    private fun withEmptyOpenNeeds(it: FsDayViewResponse): FsDayViewResponse {
        return it.copy(openNeeds = listOf())
    }


    /**
     * toMutableMap builds a new map, so adding or removing entries here does not change the map
     * dataStore returned.
     */
    fun getSelectedFilters(filterForType: ViewMode): MutableMap<FilterCategory, FsFilterDataModel> {
        return dataStore.getSelectedFilters(filterForType).toMutableMap()
    }

    /** The filters selected for the given view mode (FsDayViewPresenter.selectDefaultFilter). */
    fun selectFilterType(filterForType: ViewMode) = dataStore.getSelectedFilters(filterForType)

    fun getFilterCount(filterForType: ViewMode): Int {
        return dataStore.getFilterCount(filterForType)
    }

    /**
     * Affects only the given view mode; the other mode's filters stay as they were.
     */
    fun clearFilters(filterForType: ViewMode) {
        dataStore.clearFilters(filterForType)
    }

    /**
     * These four wrappers let map and onErrorReturn hand the zip Resource values instead of
     * errors.
     */
    private fun toSuccessResource(it: FsDayViewResponse): Resource<FsDayViewResponse> = Resource.Success(it)

    private fun toOpenNeedsResource(it: List<OpenNeed>): Resource<List<OpenNeed>> = Resource.Success(it)

    private fun toFailure(it: Throwable?): Resource<FsDayViewResponse> = Resource.Failure(it)

    private fun toOpenNeedsFailure(it: Throwable): Resource<List<OpenNeed>> = Resource.Failure(it)

    /**
     * Outcomes: if the day fails, the result fails with the day's throwable, whatever the open
     * needs did. If the day succeeds and open needs fail, the result is the day with openNeeds =
     * []. If both succeed, the result is the day with the fetched open needs, and a null list
     * becomes empty.
     */
    private fun combineResources(
        dayViewResource: Resource<FsDayViewResponse>,
        openNeedsResource: Resource<List<OpenNeed>>
    ): Resource<FsDayViewResponse> = when {

        dayViewResource is Resource.Failure -> toFailure(dayViewResource.throwable)
        openNeedsResource is Resource.Failure -> {

            // dayFailed==false && needFailed==true
            // ==> dayResponse==true && openNeedsResponse==false
            if (dayViewResource is Resource.Success && dayViewResource.data != null) {
                Resource.Success(dayViewResource.data.copy(openNeeds = listOf()))
            } else {
                toFailure(openNeedsResource.throwable)
            }
        }
        else -> {
            val dayViewResponse = (dayViewResource as? Resource.Success)?.data
            val openNeedsResponse = (openNeedsResource as? Resource.Success)?.data
            if (dayViewResponse != null) {
                Resource.Success(dayViewResponse.copy(openNeeds = openNeedsResponse ?: listOf()))
            } else {
                // Reached only when the day Resource is not a Success with data; the Throwable
                // here carries no message.
                toFailure(Throwable())
            }
        }
    }

    /**
     * A Failure becomes an error Single, which ends in loadDay's onError. Any Resource subtype
     * other than Success or Failure becomes an "Invalid state" error.
     */
    private fun toCompletable(resource: Resource<FsDayViewResponse>): SingleSource<FsDayViewResponse> = when (resource) {
        is Resource.Failure -> Single.error(resource.throwable)
        is Resource.Success -> Single.just(resource.data)
        else -> Single.error(Throwable("Invalid state"))
    }

    /**
     * Called by the repository after start() registers this object. The mapping runs inside
     * fromCallable, so it happens on subscription under the transformer, not in the caller's
     * frame.
     */
    override fun onChanged(list: List<DrameTecScheduleEntity>?) {
        Single.fromCallable {
            list?.map { item ->
                drameTecScheduleUiMapper.convert(item)
            }
        }
            .compose(rxTransformer.transformer())
            .subscribe(createCallback(object : ResultCallback<List<DrameTecScheduleUi>> {
                // toList copies the converted list before it goes to the view.
                override fun onSuccess(data: List<DrameTecScheduleUi>) {
                    (view as? FsDayViewPresenter)?.handleScheduleResult(InteractorResult.Success(data.toList()))
                }

                override fun onError(e: Throwable) {
                    (view as? FsDayViewPresenter)?.handleScheduleResult(InteractorResult.Failure(e))
                }
            }))
    }

    /**
     * Registers this presenter for DAO changes; onDetach must remove it again.
     */
    override fun start() = drameTecDao.addListener(this)

    /**
     * Without this call the repository keeps a reference to this presenter and goes on calling
     * onChanged.
     */
    override fun onDetach() {
        drameTecDao.removeListener(this)
    }

    /**
     * The Disposable from subscribe is not kept, so this request cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    fun confirmRequest(id: String, requestId: String) {
        // The call withdraws requestId, while id is only echoed back in the success result so the
        // view knows which shift it concerns.
        drameTecAPILoader.withdrawRequests(requestId)
            .compose(rxTransformer.transformer())
            .subscribe({
                (view as? FsDayViewPresenter)?.handleShiftResult(InteractorResult.Success(id))
            }) {
                (view as? FsDayViewPresenter)?.handleShiftResult(InteractorResult.Failure(it))
            }
    }
}
