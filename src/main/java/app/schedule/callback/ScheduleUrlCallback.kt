/*
 * View callback that receives a schedule URL response, which may be null.
 */
package app.schedule.callback

import app.base.BaseView
import com.pritazo.inspire.models.api.response.onboarding.ScheduleUrlResponse

public interface ScheduleUrlCallback : BaseView {
    fun onScheduleUrl(model: ScheduleUrlResponse?)
}
