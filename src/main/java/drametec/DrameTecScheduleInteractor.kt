package drametec

import base.ResultCallback
import app.dao.DrameTecScheduleRepository
import app.dao.FsProfileRepository
import app.dao.UserProfileDao
import app.data.FacilityScheduleRepository
import app.drametec.presenter.FsIndividualSchedulePresenter
import app.json.Converter
import app.rx.RxTransformer
import com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity
import com.pritazo.inspire.data.db.entities.drametec.FsProfile
import com.pritazo.inspire.models.ui.InteractorResult
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.DrameTecScheduleUi
import com.pritazo.inspire.models.ui.drametec.FsSchedulePaginationModel
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class DrameTecScheduleInteractor(private val drameTecAPILoader: FacilityScheduleRepository,
                                          private val drameTecDao: DrameTecScheduleRepository,
                                          private val fsProfileDao: FsProfileRepository,
                                          private val drameTecScheduleAPIToEntityMapper: Converter<FsSchedulePaginationModel, DrameTecScheduleEntity>,
                                          private val drameTecScheduleUiMapper: Converter<Pair<DrameTecScheduleEntity, FsProfile>, DrameTecScheduleUi>,
                                          private val rxTransformer: RxTransformer,
                                          userProfileDao: UserProfileDao) : PendingShiftsPresenter(drameTecAPILoader, rxTransformer, userProfileDao), ResultCallback<DrameTecScheduleUi> {

    /**
     * Results reach the view only when it is an FsIndividualSchedulePresenter; for any other view
     * they are dropped.
     */
    fun load(id: String) {
        loadSchedule(id).subscribe(createObserver(object: ResultCallback<DrameTecScheduleUi> {
            override fun onSuccess(value: DrameTecScheduleUi) { (view as? FsIndividualSchedulePresenter)?.handleScheduleLoaded(InteractorResult.Success(value)) }
            override fun onError(error: Throwable?) { (view as? FsIndividualSchedulePresenter)?.handleScheduleLoaded(InteractorResult.Failure(error)) }
        }))
    }

    /**
     * Each source's error is wrapped as Resource.Failure, so zip always gets both values and then
     * picks which failure to report.
     */
    private fun loadSchedule(scheduleId: String): Single<DrameTecScheduleUi> =
            Single.zip(
                        drameTecDao.getEntityById(scheduleId).map<Resource<DrameTecScheduleEntity>> { Resource.Success<DrameTecScheduleEntity>(it) }
                                .onErrorReturn { throwable -> Resource.Failure(throwable) },

                        fsProfileDao.loadProfiles().map<Resource<List<FsProfile>>> { Resource.Success(it) }
                        .onErrorReturn { throwable -> Resource.Failure(throwable) },

                    BiFunction {scheduleResource: Resource<DrameTecScheduleEntity>, profileResource: Resource<List<FsProfile>> ->
                        when {
                            // A schedule failure is reported ahead of a profile failure when both
                            // fail.
                            scheduleResource is Resource.Failure ->
                                Resource.Failure(scheduleResource.throwable)

                            profileResource is Resource.Failure ->
                                Resource.Failure(profileResource.throwable)

                            // Only the first stored profile is paired with the schedule. An empty
                            // profile list makes the index throw, and that surfaces as this
                            // Single's error.
                            scheduleResource is Resource.Success && profileResource is Resource.Success ->
                                Resource.Success(drameTecScheduleUiMapper.convert(Pair(scheduleResource.data!!, profileResource.data!![0])))

                            else ->
                                Resource.Failure(Throwable("State error"))
                        }

                    })

            .flatMap {
                // Unwraps the Resource so subscribers get a plain value or a single error path.
                when (it) {
                    is Resource.Failure ->
                        Single.error { it.throwable }

                    is Resource.Success ->
                        Single.just(it.data!!)

                    else ->
                        Single.error { Throwable() }
                }
            }
            // observed on the main thread: the calendar pages touch their views with the result
            .compose(rxTransformer.singleTransformer())

    override fun onError(error: Throwable?) {
        (view as? FsIndividualSchedulePresenter)?.handleScheduleLoaded(InteractorResult.Failure(error))}
    override fun onSuccess(value: DrameTecScheduleUi) {
        (view as? FsIndividualSchedulePresenter)?.handleScheduleLoaded(InteractorResult.Success(value))
    }

    /**
     * Fetches the page list, marks the page with the first profile's selfSchedule flag, and saves
     * it. It then reads the entity back by index, so the UI is built from the stored copy.
     */
    fun loadSchedulePage(page: Int) {
        drameTecAPILoader.getSchedule(page)
                .flatMap { fsProfileDao.loadProfiles().map { profileData -> Pair(it, profileData[0]) }}
                .flatMap {
                    // page is used both as the request page and as an index into the returned
                    // list, so it must be below that list's size.
                    it.first[page].apply { canSelfSchedule = it.second.selfSchedule}
                    // The list size goes into the pagination model as the total. The profile is
                    // passed on so the last step can pair it with the reloaded entity.
                    drameTecDao.updateEntity(drameTecScheduleAPIToEntityMapper.convert(FsSchedulePaginationModel(page, it.first.size, it.first[page]))).map { _ -> it.second } }

                .flatMap {
                        drameTecDao.getEntityByIndex(page).map { data -> drameTecScheduleUiMapper.convert(Pair(data, it)) } }
                    .compose(rxTransformer.singleTransformer())
                     .subscribe(createObserver(this))
    }

}
