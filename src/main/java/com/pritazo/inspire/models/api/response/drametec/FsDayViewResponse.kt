/*
 * Holds one staff member's schedule for a single day as mapped by Gson from JSON, with every field
 * nullable, plus three mutable flags and two helpers that turn the raw timestamp into display
 * text.
 */
package com.pritazo.inspire.models.api.response.drametec

import com.google.gson.annotations.SerializedName
import app.json.DateHelper

data class FsDayViewResponse(
  @SerializedName("username")
  val username: String?,
  @SerializedName("staffId")
  val staffId: Int?,
  @SerializedName("tenantId")
  val tenantId: String?,
  @SerializedName("date")
  val date: String?,
  @SerializedName("assignments")
  val assignments: List<Assignment>?,
  @SerializedName("requests")
  val requests: List<Request>?,
  @SerializedName("unavailabilities")
  val unavailabilities: List<Unavailability>?,
  @SerializedName("openNeeds")
  val openNeeds: List<OpenNeed>?,
  @SerializedName("selfScheduleNeeds")
  val selfScheduleNeeds: List<SelfScheduleNeed>?,
  @SerializedName("pendingShifts")
  val pendingShifts: List<PendingShift>?,
  @SerializedName("tradeOffers")
  val tradeOffers: List<ShiftTradeOffer>?,
  @SerializedName("offeredAssignments")
  val offeredAssignments: List<ShiftTradeOffer>?
) {
  var isUnavailabilityAllowed: Boolean = false
  var isPostedSchedule: Boolean = false
  var isSelfScheduleOpenPhase: Boolean = false

  /**
   * Parses date as yyyy-MM-dd'T'HH:mm:ss and returns abbreviated month plus two-digit day; a null
   * date gives an empty string, while a null reformatDate result throws.
   */
  fun getDay(): String {
    return if (date != null) {
      DateHelper.reformatDate(date, "yyyy-MM-dd'T'HH:mm:ss", "MMM dd")!!
    } else {
      ""
    }
  }

  /**
   * Same input pattern, but yields month.day.year with dots, or an empty string when date is null.
   */
  fun getDateForToast(): String {
    return if (date != null) {
      DateHelper.reformatDate(date, "yyyy-MM-dd'T'HH:mm:ss", "MM.dd.yyyy")!!
    } else {
      ""
    }
  }
}
