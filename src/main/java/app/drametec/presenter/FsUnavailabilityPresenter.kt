/*
 * Passes unavailability actions straight to the interactor and forwards its callbacks to the
 * attached view, holding no state of its own.
 */
package app.drametec.presenter

import app.drametec.views.UnavailabilityPresenterView
import app.drametec.views.UnavailabilityView
import com.pritazo.inspire.models.api.request.FsUnavailabilityPostRequest
import drametec.UnavailabilityInteractor

class FsUnavailabilityPresenter(private val interactor: UnavailabilityInteractor) :
    BaseFsPresenter<UnavailabilityPresenterView>(interactor), UnavailabilityView{

    override fun attachInteractors() {
        attach(interactor,this)
    }

    override fun onError(e: Throwable?) {
    }

    fun deleteUnavailability(id: String){
        interactor.deleteUnavailability(id)
    }

    fun fetchUnavailability(){
        // Requests the maximum unavailable day count rather than a list of entries.
        interactor.loadMaxUnavailableDays()
    }

    fun postUnavailability(request: FsUnavailabilityPostRequest){
        interactor.createUnavailability(request)
    }

    /**
     * Both the status and any throwable go to onUnavailabilityError, whatever the status is.
     */
    override fun onUnavailabilityResponse(status: Boolean, t: Throwable?) {
        view?.onUnavailabilityError(status,t)
    }

    override fun showUnavailableCount(count: Int) {
        view?.showUnavailableTotal(count)
    }

}
