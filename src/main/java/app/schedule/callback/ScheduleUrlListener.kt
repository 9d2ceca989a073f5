/*
 * MVP view contract for delivering a possibly null schedule URL response, hiding progress and
 * showing error text.
 */
package app.schedule.callback

import app.base.MvpView
import com.pritazo.inspire.models.api.response.onboarding.ScheduleUrlResponse

public interface ScheduleUrlListener : MvpView {
    fun onScheduleUrlReceived(scheduleUrlResponse: ScheduleUrlResponse?)

    fun hideProgress()

    fun showError(message: String)
}
