package com.pritazo.inspire.models.api.request

import com.google.gson.annotations.SerializedName as c_2

import androidx.compose.runtime.internal.StabilityInferred

/**
 * hours and minutes are separate nullable Ints; no range is enforced.
 */
@StabilityInferred(parameters = 1)
data class SubmitRequestShift(
    @c_2("departmentShiftId") val departmentShiftId: Int?,
    @c_2("startDateTime") val startDateTime: String?,
    @c_2("hours") val hours: Int?,
    @c_2("minutes") val minutes: Int?
) {
}
