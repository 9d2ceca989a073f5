package com.pritazo.inspire.models.api.request

import com.google.gson.annotations.SerializedName as c_2

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Every field and each shifts entry may be null; presence isn't checked here.
 */
@StabilityInferred(parameters = 0)
data class SubmitRequest(
    @c_2("tenantId") val tenantId: String?,
    @c_2("startDate") val startDate: String?,
    @c_2("endDate") val endDate: String?,
    @c_2("comment") val comment: String?,
    @c_2("email") val email: String?,
    @c_2("shifts") val shifts: List<SubmitRequestShift?>?
)
