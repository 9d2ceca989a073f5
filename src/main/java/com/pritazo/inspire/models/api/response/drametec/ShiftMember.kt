/*
 * Holds one member assigned to a shift, parsed by Gson, with deptShiftId defaulting to 0.
 */
package com.pritazo.inspire.models.api.response.drametec

import com.google.gson.annotations.SerializedName

data class ShiftMember(
    @SerializedName("username")
    val username: String?,
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("skill")
    val skill: String?,
    @SerializedName("deptShiftId")
    val deptShiftId: Int = 0
)
