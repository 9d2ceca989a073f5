/*
 * Mutable summary of a department's schedule: facility, department, week count and optional
 * inputs.
 */
package com.pritazo.inspire.models.ui.drametec

/**
 * All properties are var and copy() is shallow, so copies share the scheduleInput list.
 */
data class DeptScheduleDetails(
    var deptId: Int,
    var facilityName: String,
    var deptName: String,
    var weeksInSchedule: Int,
    var scheduleInput: List<DeptScheduleInput>?,
    var startDate: String?,
    var endDate: String?,
    var isFiltered: Boolean
)
