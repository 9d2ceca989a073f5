/*
 * There are two callbacks: one withdraws a time-off request, identified by its id and requestId,
 * and one opens a productive shift with every field its detail needs, passed positionally.
 */
package app.drametec.responder

/** Told by the day view's shift rows (ShiftDayAdapter/ShiftDayViewHolder) which shift was chosen or withdrawn. */
interface ShiftDayResponder {
    fun onWithdrawTimeOff(
        id: String,
        requestId: String
    )

    /**
     * isAssignedtoRegion, isAssignedtoEmp and isAssignedtoLocation are three Booleans next to each
     * other, so swapping them still compiles.
     */
    fun onProductiveShiftClicked(
        id: String,
        timeText: String,
        dayText: String,
        locationText: String,
        shiftCode: String,
        skill: String,
        dateFromAPI: String,
        needId: Int,
        isAssignedtoRegion: Boolean,
        isAssignedtoEmp: Boolean,
        isAssignedtoLocation: Boolean,
        actualTimeText: String,
        username: String,
        firstName: String,
        lastName: String,
        tenantId: String,
        departmentId: Int,
        coid: String,
        facilityName: String,
        scheduledDepartmentId: Int,
        departmentName: String,
        departmentCode: String,
        shiftDescription: String,
        startTime: String,
        endTime: String,
        actualStartTime: String,
        actualEndTime: String,
        payCodeId: Int,
        eForm: Int,
        productiveType: String,
        isWeeklyPaycheckFacility: Boolean
    )
}
