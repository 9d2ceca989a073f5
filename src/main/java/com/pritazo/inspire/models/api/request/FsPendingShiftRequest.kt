/*
 * Describes one pending shift as a flat record that Gson maps to and from JSON, one key per
 * property, with shift, schedule, staff, department and facility details side by side.
 */
package com.pritazo.inspire.models.api.request

import com.google.gson.annotations.SerializedName

data class FsPendingShiftRequest(
    @field:SerializedName("id") val id: String?,
    @field:SerializedName("username") val username: String?,
    @field:SerializedName("date") val date: String?,
    @field:SerializedName("startTime") val startTime: String?,
    @field:SerializedName("endTime") val endTime: String?,
    @field:SerializedName("actualStartTime") val actualStartTime: String?,
    @field:SerializedName("actualEndTime") val actualEndTime: String?,
    @field:SerializedName("departmentShiftId") val departmentShiftId: Int?,
    @field:SerializedName("scheduleId") val scheduleId: String?,
    @field:SerializedName("tenantId") val tenantId: String?,
    @field:SerializedName("departmentId") val departmentId: Int?,
    @field:SerializedName("staffId") val staffId: Int?,
    @field:SerializedName("skillId") val skillId: Int?,
    @field:SerializedName("shiftCode") val shiftCode: String?,
    @field:SerializedName("shiftDescription") val shiftDescription: String?,
    @field:SerializedName("skill") val skill: String?,
    @field:SerializedName("facilityId") val facilityId: Int?,
    @field:SerializedName("facilityName") val facilityName: String?,
    @field:SerializedName("coid") val coid: String?,
    @field:SerializedName("departmentName") val departmentName: String?,
    @field:SerializedName("departmentCode") val departmentCode: String?,
    @field:SerializedName("productiveType") val productiveType: String?,
    @field:SerializedName("shiftMembers") val shiftMembers: String?,
    @field:SerializedName("actionableBy") val actionableBy: String?
)
