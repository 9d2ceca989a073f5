/*
 * Fetches the Dmg response and reports the outcome to the bound view, which acts as a presenter.
 * The request runs through the shared single transformer. Its callback is registered with the base
 * class, which sends success or error to that view.
 */
package app.features.dmg

import app.mvp.BasePresenter
import base.ResultCallback
import androidx.compose.runtime.internal.StabilityInferred
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.models.api.response.dmg.DmgResponse
import app.rx.RxTransformer

@StabilityInferred(parameters = 0)
class DmgGuidelinesInteractor(
    private val hcaResourceApi: HcaResourceApi,
    private val rxTransformer: RxTransformer,
) : BasePresenter<Any>() {
    /**
     * The cast throws if the bound view is any other type.
     */
    private fun getPresenter(): DmgGuidelinesPresenter {
        return view as DmgGuidelinesPresenter
    }

    fun fetchDmgResponse() {
        // If dmgResponse is null, nothing is subscribed and no callback ever fires.
        hcaResourceApi.dmgResponse?.compose(rxTransformer.singleTransformer())?.subscribe(register(object :
            ResultCallback<DmgResponse> {
            override fun onSuccess(dmgResponse: DmgResponse) {
                getPresenter().onDmgResponse(dmgResponse = dmgResponse)
            }

            override fun onError(e: Throwable) {
                getPresenter().onError(e)
            }
        }))
    }
}
