/*
 * Maps a department schedule response to its UI model, copying name and skill unchanged and
 * handing the assignment list to the injected grouper, whose keys become the keys of
 * assignmentsUI.
 */
package drametec.mapper

import app.json.Converter
import com.pritazo.inspire.models.api.response.drametec.DeptSchedule
import com.pritazo.inspire.models.ui.drametec.DeptScheduleUI

class DeptScheduleMapper(
    private val deptCalendarEventOrganizer: AssignmentGrouper
) : Converter<DeptSchedule, DeptScheduleUI> {
    override fun convert(
        data: DeptSchedule,
    ): DeptScheduleUI {
        return DeptScheduleUI(
            firstName = data.firstName,
            lastName = data.lastName,
            skill = data.skill,
            assignmentsUI = deptCalendarEventOrganizer.groupByDate(
                assignments = data.assignments
            )
        )

    }
}
