/*
 * Models each row of a day view of shifts as one sealed hierarchy, so callers can branch
 * exhaustively on the row kind with a when expression. Every kind carries the same twelve base
 * fields, and each subclass adds only the data its kind needs. OpenNeedUI groups its partial
 * pieces in partialNeeds. Each PartialOpenNeedsUI is itself an OpenNeedUI with an empty partial
 * list, so nesting stops at one level. A partial piece becomes an OpenNeedNavigationModel through
 * toOpenNeedNavigationModel.
 */
package com.pritazo.inspire.models.ui.drametec

/**
 * Only skillText and skillId are var, so a row's skill can be changed after it is built while
 * every other base field stays fixed.
 */
sealed class OpenNeedDayViewUi(
    val id: String,
    val timeText: String,
    val locationText: String,
    var skillText: String,
    val dateText: String,
    val actualTimeText: String,
    val shiftCodeText: String,
    val dateFromApi: String,
    val deptShiftId: Int,
    val facilityId: Int,
    val departmentId: Int,
    var skillId: Int,
) {

    /**
     * Adds the staff, tenant and department details and the raw start and end times, alongside the
     * preformatted texts held by the base class.
     */
    class SelfScheduleNeedUI(
        id: String,
        timeText: String,
        locationText: String,
        skillText: String,
        dateText: String,
        actualTimeText: String,
        shiftCodeText: String,
        dateFromApi: String,
        deptShiftId: Int,
        facilityId: Int,
        departmentId: Int,
        skillId: Int,
        val username: String,
        val tenantId: String,
        val coid: String,
        val facilityName: String,
        val departmentName: String,
        val staffId: Int,
        val shiftDescription: String,
        val startTime: String,
        val endTime: String,
        val actualStartTime: String,
        val actualEndTime: String,
        val productiveType: String,
        val departmentCode: String,
    ) : OpenNeedDayViewUi(
        id,
        timeText,
        locationText,
        skillText,
        dateText,
        actualTimeText,
        shiftCodeText,
        dateFromApi,
        deptShiftId,
        facilityId,
        departmentId,
        skillId,
    )

    /**
     * Declares no fields of its own; only its type tells it apart from the other kinds.
     */
    class ReservedSelfScheduleNeedUI(
        id: String,
        timeText: String,
        locationText: String,
        skillText: String,
        dateText: String,
        actualTimeText: String,
        shiftCodeText: String,
        dateFromApi: String,
        deptShiftId: Int,
        facilityId: Int,
        departmentId: Int,
        skillId: Int,
    ) : OpenNeedDayViewUi(
        id,
        timeText,
        locationText,
        skillText,
        dateText,
        actualTimeText,
        shiftCodeText,
        dateFromApi,
        deptShiftId,
        facilityId,
        departmentId,
        skillId,
    )

    /**
     * Adds only assignmentId to the base fields.
     */
    class RequestedOpenNeedUI(
        id: String,
        timeText: String,
        locationText: String,
        skillText: String,
        dateText: String,
        actualTimeText: String,
        shiftCodeText: String,
        dateFromApi: String,
        deptShiftId: Int,
        facilityId: Int,
        departmentId: Int,
        skillId: Int,
        val assignmentId: String,
    ) : OpenNeedDayViewUi(
        id,
        timeText,
        locationText,
        skillText,
        dateText,
        actualTimeText,
        shiftCodeText,
        dateFromApi,
        deptShiftId,
        facilityId,
        departmentId,
        skillId,
    )

    /**
     * Adds assignmentId, a weekend flag and a duration kept as separate hours and minutes values
     * rather than one total.
     */
    class PendingScheduleNeedUI(
        id: String,
        timeText: String,
        locationText: String,
        skillText: String,
        dateText: String,
        actualTimeText: String,
        shiftCodeText: String,
        dateFromApi: String,
        deptShiftId: Int,
        facilityId: Int,
        departmentId: Int,
        skillId: Int,
        val assignmentId: String,
        val hours: Int,
        val minutes: Int,
        val isWeekend: Boolean,
    ) : OpenNeedDayViewUi(
        id,
        timeText,
        locationText,
        skillText,
        dateText,
        actualTimeText,
        shiftCodeText,
        dateFromApi,
        deptShiftId,
        facilityId,
        departmentId,
        skillId,
    )

    /**
     * Left open so PartialOpenNeedsUI can extend it; tenantId, staffId and the schedule dates are
     * the values a partial piece copies into its navigation model.
     */
    open class OpenNeedUI(
        id: String,
        timeText: String,
        locationText: String,
        skillText: String,
        dateText: String,
        actualTimeText: String,
        shiftCodeText: String,
        dateFromApi: String,
        deptShiftId: Int,
        facilityId: Int,
        departmentId: Int,
        skillId: Int,
        val tenantId: String,
        val staffId: Int,
        val scheduleStartDate: String,
        val scheduleEndDate: String,
        val partialNeeds: List<PartialOpenNeedsUI>,
    ) : OpenNeedDayViewUi(
        id,
        timeText,
        locationText,
        skillText,
        dateText,
        actualTimeText,
        shiftCodeText,
        dateFromApi,
        deptShiftId,
        facilityId,
        departmentId,
        skillId,
    )

    /**
     * Passes emptyList() as partialNeeds to its parent, so a partial piece never holds pieces of
     * its own.
     */
    class PartialOpenNeedsUI(
        id: String,
        timeText: String,
        locationText: String,
        skillText: String,
        dateText: String,
        actualTimeText: String,
        shiftCodeText: String,
        dateFromApi: String,
        deptShiftId: Int,
        facilityId: Int,
        departmentId: Int,
        skillId: Int,
        tenantId: String,
        staffId: Int,
        scheduleStartDate: String,
        scheduleEndDate: String,
    ) : OpenNeedUI(
        id,
        timeText,
        locationText,
        skillText,
        dateText,
        actualTimeText,
        shiftCodeText,
        dateFromApi,
        deptShiftId,
        facilityId,
        departmentId,
        skillId,
        tenantId,
        staffId,
        scheduleStartDate,
        scheduleEndDate,
        emptyList()
    ) {
        // The scheduleStartDate and scheduleEndDate parameters shadow the inherited properties of
        // the same names, so the model gets the dates the caller passes, not the ones stored in
        // this object.
        fun toOpenNeedNavigationModel(
            scheduleStartDate: String,
            scheduleEndDate: String,
            lastUpdatedTimeStamp: String,
        ): OpenNeedNavigationModel {
            // Renames dateText to dayText, dateFromApi to originalDateFromAPI and departmentId to
            // deptId, and joins shift code and actual time with one space, so "A" and "08-16" give
            // "A 08-16". The result is always marked partial and always has an empty partial list.
            return OpenNeedNavigationModel(
                id = id,
                timeText = timeText,
                dayText = dateText,
                locationText = locationText,
                skill = skillText,
                lastUpdatedTime = lastUpdatedTimeStamp,
                description = "$shiftCodeText $actualTimeText",
                originalDateFromAPI = dateFromApi,
                deptShiftId = deptShiftId,
                tenantId = tenantId,
                deptId = departmentId,
                staffId = staffId,
                isPartialNeed = true,
                scheduleStartDate = scheduleStartDate,
                scheduleEndDate = scheduleEndDate,
                partialNeedsList = emptyList()
            )
        }
    }
}
