package app.schedule.presenter

import app.rx.RxTransformer
import app.schedule.callback.ScheduleUrlListener
import base.ResultCallback
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.models.api.response.onboarding.ScheduleUrlResponse
import errors.ErrorResolver
import mvp.ViewPresenter
import retrofit2.Response

/**
 * Asks the server for the user's facility-scheduling account (GET api/schedule/base-url). A user
 * without one gets an empty response, which the screen shows as "no scheduling account".
 */
class CheckScheduleAccountPresenter(
    private val api: HcaResourceApi,
    private val rxTransformer: RxTransformer,
    private val errorResolver: ErrorResolver,
) : ViewPresenter<ScheduleUrlListener>() {

    fun fetchScheduleUrl() {
        api.getScheduleUrl()
            .compose(rxTransformer.singleTransformer<Response<ScheduleUrlResponse>>())
            .subscribe(createObserver(object : ResultCallback<Response<ScheduleUrlResponse>> {
                override fun onSuccess(result: Response<ScheduleUrlResponse>) {
                    view?.hideProgress()
                    view?.onScheduleUrlReceived(if (result.isSuccessful) result.body() else null)
                }

                override fun onError(e: Throwable) {
                    view?.hideProgress()
                    view?.showError(errorResolver.resolve(e))
                }
            }))
    }
}
