/*
 * There is one callback for each of five kinds of need row, and each receives the row's display
 * texts and server fields as separate positional arguments. Many arguments are Strings or Ints
 * next to each other, so swapping two of them in a caller or an implementation still compiles.
 */
package app.drametec.responder

import com.pritazo.inspire.models.ui.drametec.OpenNeedDayViewUi

/** Parameter names as OpenNeedDayAdapter passes them. Told by the day view's need rows (OpenNeedDayAdapter) which open, requested, reserved or self-schedule need was chosen. */
interface OpenNeedResponder {
    /**
     * Open needs also carry the schedule's start and end dates and the list of partial needs for
     * the row.
     */
    fun onOpenNeedClicked(
        id: String,
        time: String,
        actualTime: String,
        date: String,
        location: String,
        shiftCode: String,
        skillCode: String,
        dateFromAPI: String,
        deptShiftId: Int,
        fsTenantId: String,
        fsDepartmentId: Int,
        fsStaffId: Int,
        scheduleStartDate: String,
        scheduleEndDate: String,
        partialNeeds: List<OpenNeedDayViewUi.PartialOpenNeedsUI>
    )

    /**
     * Reserved shifts and requested needs take the same nine arguments, except that requested
     * needs add an assignmentId at the end.
     */
    fun onReservedShiftClicked(
        id: String,
        timeText: String,
        actualTimeText: String,
        dayText: String,
        locationText: String,
        shiftCode: String,
        skill: String,
        dateFromAPI: String,
        isAdmin: Int
    )

    fun onRequestedOpenNeedClicked(
        id: String,
        timeText: String,
        actualTimeText: String,
        dayText: String,
        locationText: String,
        shiftCode: String,
        skill: String,
        dateFromAPI: String,
        isAdmin: Int,
        assignmentId: String
    )

    /**
     * Self-schedule needs carry both the display time texts and the raw start, end and actual
     * start and end times, together with the ids the request needs: department, skill, staff and
     * facility.
     */
    fun onSelfScheduleNeedClicked(
        id: String,
        time: String,
        actualTime: String,
        date: String,
        location: String,
        shiftCode: String,
        skillCode: String,
        dateFromAPI: String,
        deptShiftId: Int,
        departmentId: Int,
        skillId: Int,
        username: String,
        tenantId: String,
        coid: String,
        facilityName: String,
        departmentName: String,
        staffId: Int,
        shiftDescription: String,
        startTime: String,
        endTime: String,
        actualStartTime: String,
        actualEndTime: String,
        productiveType: String,
        facilityId: Int,
        departmentCode: String
    )

    /**
     * Pending self-schedule rows pass the ids of the existing request: need, assignment, manager
     * user and schedule detail.
     */
    fun onPendingSelfScheduleClicked(
        id: String,
        timeText: String,
        actualTimeText: String,
        dayText: String,
        locationText: String,
        shiftCode: String,
        skill: String,
        dateFromAPI: String,
        needId: Int,
        assignmentId: String,
        managerUserId: Int,
        scheduleDetailId: Int,
        excludeRegION: Boolean
    )
}
