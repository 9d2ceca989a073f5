/*
 * Callbacks through which availability results reach a BaseView, either as a single response or as
 * a list that may be null.
 */
package app.drametec.views

import com.pritazo.inspire.models.api.response.drametec.FsMyAvailabilityResponse
import app.base.BaseView
import java.util.ArrayList

interface AvailabilityInteractorView: BaseView {
  fun showAvailability(result: FsMyAvailabilityResponse)
  fun showAvailabilityList(list: ArrayList<FsMyAvailabilityResponse>?)

}
