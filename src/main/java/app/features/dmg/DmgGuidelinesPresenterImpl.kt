/*
 * Sits between the interactor and the Dmg guidelines view. On attach it binds itself as the
 * interactor's target, then forwards responses and resolved error messages to the view.
 */
package app.features.dmg

import mvp.ViewPresenter
import androidx.compose.runtime.internal.StabilityInferred
import com.pritazo.inspire.models.api.response.dmg.DmgResponse
import errors.ErrorResolver

@StabilityInferred(parameters = 0)
class DmgGuidelinesPresenterImpl(
    private val interactor: DmgGuidelinesInteractor,
    private val errorResolver: ErrorResolver,
) : ViewPresenter<DmgGuidelinesView>(), DmgGuidelinesPresenter {

    override fun attach() {
        bindTo(interactor, this)
    }

    /**
     * Starts a new fetch, whose outcome returns through the callbacks below.
     */
    fun retry() {
        interactor.fetchDmgResponse()
    }

    override fun onDmgResponse(dmgResponse: DmgResponse) {
        // Results that arrive while no view is attached are dropped.
        view?.onDmgResponse(dmgResponse)
    }

    override fun onError(e: Throwable) {
        view?.showError(errorResolver.resolve(e))
    }
}
