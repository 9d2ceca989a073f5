/*
 * Declares how department assignments become UI models grouped under string keys derived from
 * their dates.
 */
package drametec.mapper

import com.pritazo.inspire.models.api.response.drametec.DeptAssignment
import com.pritazo.inspire.models.ui.drametec.DeptAssignmentUI

interface AssignmentGrouper {
    fun groupByDate(
        assignments: List<DeptAssignment>,
    ): Map<String, List<DeptAssignmentUI>>
}
