/*
 * MvpView contract for availability screens that receives one response or a possibly null list of
 * responses, with two error callbacks, one of which accepts a null message.
 */
package app.drametec.views

import com.pritazo.inspire.models.api.response.drametec.FsMyAvailabilityResponse
import app.base.MvpView
import java.util.ArrayList

interface AvailabilityView: MvpView {
  fun showAvailabilityResult(result: FsMyAvailabilityResponse)
  fun showAvailabilityError(message: String)
  fun showAvailabilityListResult(result: ArrayList<FsMyAvailabilityResponse>?)
  fun showError(message: String?)
}
