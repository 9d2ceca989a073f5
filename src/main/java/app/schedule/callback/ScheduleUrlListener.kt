package app.schedule.callback

import app.base.BaseProfileListener
import com.pritazo.inspire.models.api.response.onboarding.ScheduleUrlResponse

public interface ScheduleUrlListener : BaseProfileListener {
    /**
     * The response may be null, so listeners need a null branch.
     */
    fun onScheduleUrlReceived(scheduleUrlResponse: ScheduleUrlResponse?)

    fun hideProgress()

    fun showError(message: String)
}
