package app.drametec.presenter

import mvp.ViewPresenter
import app.drametec.views.AvailabilityInteractorView
import app.drametec.views.AvailabilityView
import com.pritazo.inspire.models.api.response.drametec.FsMyAvailabilityResponse
import errors.ErrorResolver
import drametec.FsAvailabilityLoader
import org.json.JSONObject
import retrofit2.HttpException

class FsMyAvailabilityPresenter(
    private val errorResolver: ErrorResolver,
    private val interactor: FsAvailabilityLoader
) : ViewPresenter<AvailabilityView>(), AvailabilityInteractorView {

    override fun onAttach() {
        baseFsInteractor(interactor, this)
    }

    override fun showAvailability(availability: FsMyAvailabilityResponse) {
        getView()?.showAvailabilityResult(availability)
    }

    override fun showAvailabilityList(availabilityList: ArrayList<FsMyAvailabilityResponse>?) {
        getView()?.showAvailabilityListResult(availabilityList)
    }

    /**
     * Directly unwraps the raw exception to show a human-readable error message. When an HTTP error
     * occurs, it attempts to parse the JSON error body looking for a "message" or "Message" field;
     * otherwise falls back to the exception's own message.
     */
    override fun onError(e: Throwable?) {
        // Every parse failure here falls back to e.message below. That covers a non-HttpException
        // or null e, a missing response or body, a body that is not JSON, and a "message" value
        // that is not a string, including JSON null.
        try {
            val httpResponse = (e as HttpException).response()
            // string() consumes the error body, so it can only be read once.
            val jsonObj = JSONObject(httpResponse!!.errorBody()!!.string())
            var serverMsg: String? = null

            // Lowercase "message" is checked first and wins when both keys exist.
            if (jsonObj.has("message")) {
                serverMsg = jsonObj.get("message") as String
            } else if (jsonObj.has("Message")) {
                serverMsg = jsonObj.get("Message") as String
            }
            // With neither key present, the generic path below is used.
            if (serverMsg != null) {
                // Server text goes to showAvailabilityError and all other errors to showError.
                getView()?.showAvailabilityError(serverMsg)
                return
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

        getView()?.showError(e?.message)
    }
}
