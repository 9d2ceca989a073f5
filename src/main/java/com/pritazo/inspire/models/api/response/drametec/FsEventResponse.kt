package com.pritazo.inspire.models.api.response.drametec

/** One event (shift, request, need, unavailability...) of a schedule page of v1/schedules. */
data class FsEventResponse(
    val id: String?,
    val type: String?,
    val status: String?,
    val shiftCode: String?,
    val description: String?,
    val date: String?,
    val hours: Int?,
    val minutes: Int?,
    val isWeekend: Boolean?,
    val dailyEvents: Int?,
    val changed: Boolean?,
    val departmentId: Int?,
    val departmentCode: String?,
    val facilityCoId: String?,
    val facilityName: String?,
    val departmentName: String?,
    val requestId: String?,
    val isCommitment: Boolean?,
    val isSelfScheduled: Boolean?,
    val hasEventSelfScheduleNeedsInPrimaryDept: Boolean?,
    val isOvertime: Boolean?,
    val actualStartTime: String?,
    val actualEndTime: String?,
    val productiveType: String?
)
