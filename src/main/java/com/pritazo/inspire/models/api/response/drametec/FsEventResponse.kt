package com.pritazo.inspire.models.api.response.drametec

import com.google.gson.annotations.SerializedName

/**
 * One event of a facility schedule (assignment, request, need, unavailability, ...) as the
 * scheduling API sends it. Every field may be absent.
 */
data class FsEventResponse(
  @SerializedName("id") val id: String?,
  @SerializedName("type") val type: String?,
  @SerializedName("status") val status: String?,
  @SerializedName("shiftCode") val shiftCode: String?,
  @SerializedName("description") val description: String?,
  @SerializedName("date") val date: String?,
  @SerializedName("hours") val hours: Int?,
  @SerializedName("minutes") val minutes: Int?,
  @SerializedName("weekend") val isWeekend: Boolean?,
  @SerializedName("dailyEvents") val dailyEvents: Int?,
  @SerializedName("changed") val changed: Boolean?,
  @SerializedName("departmentId") val departmentId: Int?,
  @SerializedName("departmentCode") val departmentCode: String?,
  @SerializedName("facilityCoId") val facilityCoId: String?,
  @SerializedName("facilityName") val facilityName: String?,
  @SerializedName("departmentName") val departmentName: String?,
  @SerializedName("commitment") val isCommitment: Boolean?,
  @SerializedName("selfScheduled") val isSelfScheduled: Boolean?,
  @SerializedName("hasEventSelfScheduleNeedsInPrimaryDept") val hasEventSelfScheduleNeedsInPrimaryDept: Boolean?,
  @SerializedName("overtime") val isOvertime: Boolean?,
  @SerializedName("actualStartTime") val actualStartTime: String?,
  @SerializedName("actualEndTime") val actualEndTime: String?,
  @SerializedName("productiveType") val productiveType: String?,
)
