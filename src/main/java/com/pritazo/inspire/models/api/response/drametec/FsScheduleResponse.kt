package com.pritazo.inspire.models.api.response.drametec

import com.google.gson.annotations.SerializedName as c_2
import app.schedule.model.PostingStatus

/**
 * Every field is nullable, so any value may be absent. canSelfSchedule lives in the class body, so
 * it is left out of equals, hashCode, toString and copy, and a copied instance starts again at
 * false.
 */
data class FsScheduleResponse(
  @c_2("id") val id: String?,
  @c_2("username") val username: String?,
  @c_2("staffId") val staffId: Int?,
  @c_2("tenantId") val tenantId: String?,
  @c_2("skill") val skill: String?,
  @c_2("startDate") val startDate: String?,
  @c_2("endDate") val endDate: String?,
  @c_2("status") val status: String?,
  @c_2("current") val current: Boolean?,
  @c_2("facilityId") val facilityId: Int?,
  @c_2("coid") val coid: String?,
  @c_2("facilityName") val facilityName: String?,
  @c_2("departmentId") val departmentId: Int?,
  @c_2("departmentName") val departmentName: String?,
  @c_2("departmentCode") val departmentCode: String?,
  @c_2("tierOpen") val tierOpen: Boolean?,
  @c_2("tierName") val tierName: String?,
  @c_2("tierStart") val tierStart: String?,
  @c_2("events") val events: List<FsEventResponse>?,
  @c_2("hasSelfScheduleNeedsInPrimaryDept")
  val hasSelfScheduleNeedsInPrimaryDept: Boolean?
) {
  /**
   * True when [status] matches [PostingStatus.SELF_SCHEDULE] (ignoring case)
   * and [tierOpen] is true.
   */
  val isSelfScheduleOpenPhase: Boolean
    get() = status.equals(PostingStatus.SELF_SCHEDULE.label, ignoreCase = true) && tierOpen == true

  /** Set on the client; not part of the serialized payload. */
  var canSelfSchedule: Boolean = false
}
