/*
 * Delivers one department schedule's details as a Resource, plus a nullable free-text message, to
 * the view.
 */
package app.drametec.views

import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.DeptScheduleDetails

interface DeptScheduleView: ResourceBaseView {
  fun showDeptSchedule(result: Resource<DeptScheduleDetails>)
  fun showMessage(message: String?)

}
