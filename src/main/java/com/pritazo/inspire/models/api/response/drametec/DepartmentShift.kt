package com.pritazo.inspire.models.api.response.drametec

/** A shift code of the user's department (`departmentShifts` of v1/profiles). */
data class DepartmentShift(
    val id: Int?,
    val code: String?,
    val name: String?,
    val description: String?,
    val startTime: String?,
    val endTime: String?,
    val productiveType: String?,
    val expires: String?,
    val effective: String?
)
