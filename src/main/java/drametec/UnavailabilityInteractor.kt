/*
 * Creates and deletes unavailability entries and reads the maximum number of unavailable days
 * allowed, reporting each result to the attached view through presenter. The class acts as its own
 * callback for create and delete. Success is announced in doOnSuccess, and errors are turned into
 * calls to onError before the subscriber sees them.
 */
package drametec

import app.dao.DrameTecScheduleRepository
import app.dao.FsProfileRepository
import app.dao.UserProfileDao
import app.data.FacilityScheduleRepository
import auth.AuthStateInterceptor
import base.ResultCallback
import app.drametec.views.UnavailabilityView
import com.pritazo.inspire.models.api.request.FsUnavailabilityPostRequest
import javax.inject.Provider
import okhttp3.Interceptor
import app.rx.RxTransformer

class UnavailabilityInteractor(
    private val drameTecAPILoader: FacilityScheduleRepository,
    private var interceptorProvider: Provider<Interceptor>,
    private var authorizationInterceptorProvider: Provider<AuthStateInterceptor>,
    private val schedulerDao: DrameTecScheduleRepository,
    private val fsProfileDao: FsProfileRepository,
    private val rxTransformer: RxTransformer,
    userProfileDao: UserProfileDao
) : FsBaseInteractor(drameTecAPILoader, rxTransformer, userProfileDao),
    ResultCallback<Any?> {

    fun deleteUnavailability(id: String) {
        drameTecAPILoader.deleteUnavailability(id)
            .compose(rxTransformer.singleTransformer())
            ?.doOnSuccess { presenter.onUnavailabilityResponse(true) }
            ?.onErrorReturn { onError(it) }?.subscribe(callbackOf(this))

    }

    fun loadMaxUnavailableDays() {
        fsProfileDao.getProfiles()
            .map {
                // Falls back to 0 when no profile is stored or the first profile gives no limit.
                it.getOrNull(0)?.maxUnavailableDays ?: 0
            }
            .compose(rxTransformer.singleTransformer())
            .subscribe(callbackOf(object : ResultCallback<Int> {
                override fun onSuccess(value: Int) {
                    presenter.showUnavailableCount(value)
                }

                // A failed lookup also shows 0 instead of surfacing the error.
                override fun onError(e: Throwable?) {
                    presenter.showUnavailableCount(0)
                }
            }))

    }

    /**
     * Uses a hard cast, so a view of another type, or no view at all, throws at this point.
     */
    private val presenter get() = view as UnavailabilityView

    fun createUnavailability(request: FsUnavailabilityPostRequest) {
        // Copies the staff and tenant ids from the first stored schedule entity into every item;
        // if no entity is stored, the items are sent as they were built.
        val entity = schedulerDao.getFirstEntity()
        request.items.forEach {
            if (entity != null) {
                it.staffId = entity.staffId
                it.tenantId = entity.tenantId
            }
        }
        drameTecAPILoader.createUnavailability(request.items)
            .compose(rxTransformer.singleTransformer())
            ?.doOnSuccess { presenter.onUnavailabilityResponse(true) }
            ?.onErrorReturn { onError(it) }?.subscribe(callbackOf(this))
    }

    /**
     * Left empty because doOnSuccess has already reported success.
     */
    override fun onSuccess(value: Any?) {}

    override fun onError(e: Throwable?) {
        presenter.onUnavailabilityResponse(false, e)

    }
}
