/*
 * Delivers a department schedule list, wrapped in a Resource, to a ResourceBaseView implementer.
 */
package app.drametec.views

import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.DeptScheduleUI

interface DeptScheduleListView: ResourceBaseView {
  fun showDeptScheduleList(result: Resource<List<DeptScheduleUI>>)

}
