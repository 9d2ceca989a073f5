package com.pritazo.inspire.models.api.response.drametec

/** An unavailable period on the FS day view (`unavailabilities` of v1/schedules/day/{date}). */
data class Unavailability(
    val id: String?,
    val staffId: Int?,
    val tenantId: String?,
    val startDate: String?,
    val endDate: String?,
    val isUnavailable: Boolean?
)
