package com.pritazo.inspire.models.api.response.drametec

/** One staff member's row of v1/schedules/DepartmentSchedules/{deptId}/{startDate}/{endDate}. */
data class DeptSchedule(
    val firstName: String?,
    val lastName: String?,
    val skill: String?,
    val assignments: List<DeptAssignment>
)

/** One shift in a department schedule row. */
data class DeptAssignment(
    val date: String?,
    val shiftCode: String?,
    val isOvertime: Boolean?
)
