/*
 * Gson request item for one staff availability period, each property serialized under a key equal
 * to its name.
 */
package com.pritazo.inspire.models.api.request

import com.google.gson.annotations.SerializedName

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Only staffAvailabilityId has a default; staffId and tenantId are nullable vars that can be
 * filled after construction.
 */
@StabilityInferred(parameters = 0)
data class FsUnavailabilityItem(
    @SerializedName("staffAvailabilityId") val staffAvailabilityId: Long = 0,
    @SerializedName("staffId") var staffId: Int?,
    @SerializedName("tenantId") var tenantId: String?,
    @SerializedName("startDate") val startDate: String ,
    @SerializedName("endDate") val endDate: String,
    @SerializedName("isUnavailable") val isUnavailable: Boolean
)
