package com.pritazo.inspire.models.api.response.drametec

/** A surgical case attached to an assignment (`surgicalCases` of v1/Schedules/Assignments/{id}). */
data class SurgicalCases(
    val id: String?,
    val description: String?,
    val startTime: String?,
    val endTime: String?
)
