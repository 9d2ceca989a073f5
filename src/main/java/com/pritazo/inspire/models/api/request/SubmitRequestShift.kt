/*
 * One shift inside a SubmitRequest: a department shift id, start time and duration split into
 * hours and minutes.
 */
package com.pritazo.inspire.models.api.request

import com.google.gson.annotations.SerializedName

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Every field is nullable, so a shift may be partly filled.
 */
@StabilityInferred(parameters = 1)
data class SubmitRequestShift(
    @SerializedName("departmentShiftId") val departmentShiftId: Int?,
    @SerializedName("startDateTime") val startDateTime: String?,
    @SerializedName("hours") val hours: Int?,
    @SerializedName("minutes") val minutes: Int?
) {
}
