/*
 * Holds one schedule posting as mapped from JSON by Gson, with every field nullable so that a key
 * missing from the payload leaves its field null. Only one value is derived: the open-phase check
 * reads `status` and `tierOpen` together.
 */
package com.pritazo.inspire.models.api.response.drametec

import com.google.gson.annotations.SerializedName
import app.schedule.model.PostingStatus

/**
 * A null `status` or `tierOpen` makes `isSelfScheduleOpenPhase` false. `canSelfSchedule` sits in
 * the class body, so the generated `equals`, `hashCode`, `copy` and `toString` ignore it, and a
 * `copy` resets it to false.
 */
data class FsScheduleResponse(
  @SerializedName("id") val id: String?,
  @SerializedName("username") val username: String?,
  @SerializedName("staffId") val staffId: Int?,
  @SerializedName("tenantId") val tenantId: String?,
  @SerializedName("skill") val skill: String?,
  @SerializedName("startDate") val startDate: String?,
  @SerializedName("endDate") val endDate: String?,
  @SerializedName("status") val status: String?,
  @SerializedName("current") val current: Boolean?,
  @SerializedName("facilityId") val facilityId: Int?,
  @SerializedName("coid") val coid: String?,
  @SerializedName("facilityName") val facilityName: String?,
  @SerializedName("departmentId") val departmentId: Int?,
  @SerializedName("departmentName") val departmentName: String?,
  @SerializedName("departmentCode") val departmentCode: String?,
  @SerializedName("tierOpen") val tierOpen: Boolean?,
  @SerializedName("tierName") val tierName: String?,
  @SerializedName("tierStart") val tierStart: String?,
  @SerializedName("events") val events: List<FsEventResponse>?,
  @SerializedName("hasSelfScheduleNeedsInPrimaryDept")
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
