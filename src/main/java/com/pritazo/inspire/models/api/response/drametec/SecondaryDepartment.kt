/*
 * Holds one department record decoded by Gson from an API response, with each property bound to
 * its JSON key through SerializedName so the Kotlin names can change without affecting parsing.
 * Every property is nullable, so a payload that omits a key leaves that property null.
 */
package com.pritazo.inspire.models.api.response.drametec

import com.google.gson.annotations.SerializedName

/**
 * The effective, expires and weekend day and time values stay raw strings with no parsing here.
 * The last eight properties form mirrored pairs: four describe staff acting in secondary
 * departments, and four describe secondary staff acting in this department. Any callers must
 * handle null on each of them.
 */
data class SecondaryDepartment(
    @SerializedName(value = "facilityId")
    val facilityId: Int?,
    @SerializedName(value = "coid")
    val coid: String?,
    @SerializedName(value = "facilityName")
    val facilityName: String?,
    @SerializedName(value = "deptId")
    val deptId: Int?,
    @SerializedName(value = "deptCode")
    val deptCode: String?,
    @SerializedName(value = "deptName")
    val deptName: String?,
    @SerializedName(value = "effective")
    val effective: String?,
    @SerializedName(value = "expires")
    val expires: String?,
    @SerializedName(value = "weekendStartDay")
    val weekendStartDay: String?,
    @SerializedName(value = "weekendStartTime")
    val weekendStartTime: String?,
    @SerializedName(value = "weekendEndDay")
    val weekendEndDay: String?,
    @SerializedName(value = "weekendEndTime")
    val weekendEndTime: String?,

    @SerializedName(value = "staffAssignmentToSecondaryDepartments")
    val staffAssignmentToSecondaryDepartments: String?,
    @SerializedName(value = "staffSelfScheduleInSecondaryDepartments")
    val staffSelfScheduleInSecondaryDepartments: String?,
    @SerializedName(value = "staffRequestOpenNeedsInSecondaryDepartments")
    val staffRequestOpenNeedsInSecondaryDepartments: String?,
    @SerializedName(value = "staffReceiveTradeAssignmentsInSecondaryDepartments")
    val staffReceiveTradeAssignmentsInSecondaryDepartments: String?,
    @SerializedName(value = "secondaryStaffAssignmentToThisDepartment")
    val secondaryStaffAssignmentToThisDepartment: String?,
    @SerializedName(value = "secondaryStaffSelfScheduleInThisDepartment")
    val secondaryStaffSelfScheduleInThisDepartment: String?,
    @SerializedName(value = "secondaryStaffRequestOpenNeedsInThisDepartment")
    val secondaryStaffRequestOpenNeedsInThisDepartment: String?,
    @SerializedName(value = "secondaryStaffReceiveTradeAssignmentsInThisDepartment")
    val secondaryStaffReceiveTradeAssignmentsInThisDepartment: String?
)
