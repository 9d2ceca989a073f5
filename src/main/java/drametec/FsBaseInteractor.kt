package drametec

import app.mvp.BasePresenter
import base.ResultCallback
import app.dao.UserProfileDao
import app.data.FacilityScheduleRepository
import app.drametec.views.InteractorResultView
import app.rx.RxTransformer
import com.pritazo.inspire.data.db.entities.UserProfile
import com.pritazo.inspire.models.ui.InteractorResult

open class FsBaseInteractor(private val fsAPILoader: FacilityScheduleRepository,
                            private val rxTransformer: RxTransformer,
                            private val userProfileDao: UserProfileDao)  : BasePresenter<Any>() {

    private fun showError(throwable: Throwable?) = (view as? InteractorResultView)?.showInteractorResult(InteractorResult.Failure(throwable))

    /**
     * Reports Success(true) only after both the user id and the base URL are set. A missing
     * profile or missing fsBaseUrl reports a failure with a bare Throwable.
     */
    open fun loadProfile() {
        userProfileDao
                .fetchProfile()
                // observed on the main thread: the screens waiting for the base URL load and
                // show their content from this result
                .compose(rxTransformer.singleTransformer())
                .subscribe(createObserver(object: ResultCallback<UserProfile?> {
                    override fun onSuccess(value: UserProfile?) {
                        value?.let {
                            // The user id is set even when fsBaseUrl is null, so a failure can
                            // leave the loader with an id but no base URL.
                            fsAPILoader.setUserId(value.id)
                            value.fsBaseUrl?.let {
                                fsAPILoader.setBaseUrl(it)
                                (view as? InteractorResultView)?.showInteractorResult(InteractorResult.Success(true))
                            } ?: showError(Throwable() )
                        } ?: showError(Throwable())
                    }

                    override fun onError(error: Throwable?) {
                        showError(error)
                    }
                }))
    }
    fun isReady(): Boolean =
        fsAPILoader.isApiReady()
}
