package com.pritazo.inspire.models.api.request

import com.google.gson.annotations.SerializedName

/**
 * Request body for an assignment.
 */
data class FsAssignmentRequest(
    @SerializedName("tenantId") val tenantId: String?,
    @SerializedName("assignmentId") val assignmentId: String?,
    @SerializedName("scheduleId") val scheduleId: String?,
    @SerializedName("departmentShiftId") val departmentShiftId: Int?,
    @SerializedName("departmentId") val departmentId: Int?,
    @SerializedName("staffId") val staffId: Int?,
    @SerializedName("skillLevelId") val skillLevelId: Int?,
    @SerializedName("date") val date: String?,
    @SerializedName("startTime") val startTime: String?,
    @SerializedName("endTime") val endTime: String?,
    @SerializedName("productiveType") val productiveType: String,
)
