/*
 * Submission body carrying tenant, date range, comment, email and shifts, each serialized under
 * its own name.
 */
package com.pritazo.inspire.models.api.request

import com.google.gson.annotations.SerializedName

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Every field, the shift list and its elements may be null.
 */
@StabilityInferred(parameters = 0)
data class SubmitRequest(
    @SerializedName("tenantId") val tenantId: String?,
    @SerializedName("startDate") val startDate: String?,
    @SerializedName("endDate") val endDate: String?,
    @SerializedName("comment") val comment: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("shifts") val shifts: List<SubmitRequestShift?>?
)
