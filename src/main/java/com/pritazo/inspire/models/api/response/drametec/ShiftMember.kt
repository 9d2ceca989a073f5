package com.pritazo.inspire.models.api.response.drametec

import com.google.gson.annotations.SerializedName as c_2

/**
 * deptShiftId is non-null and defaults to 0 when omitted at construction.
 */
data class ShiftMember(
    @c_2("username")
    val username: String?,
    @c_2("firstName")
    val firstName: String?,
    @c_2("lastName")
    val lastName: String?,
    @c_2("skill")
    val skill: String?,
    @c_2("deptShiftId")
    val deptShiftId: Int = 0
)
