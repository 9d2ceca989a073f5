package com.pritazo.inspire.models.api.request

import com.google.gson.annotations.SerializedName as c_2

import androidx.compose.runtime.internal.StabilityInferred

/**
 * staffAvailabilityId defaults to 0 when omitted; staffId and tenantId are mutable and nullable.
 */
@StabilityInferred(parameters = 0)
data class FsUnavailabilityItem(
    @c_2("staffAvailabilityId") val staffAvailabilityId: Long = 0,
    @c_2("staffId") var staffId: Int?,
    @c_2("tenantId") var tenantId: String?,
    @c_2("startDate") val startDate: String ,
    @c_2("endDate") val endDate: String,
    @c_2("isUnavailable") val isUnavailable: Boolean
)
