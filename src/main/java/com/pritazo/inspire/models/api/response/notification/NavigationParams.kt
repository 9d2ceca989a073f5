/*
 * kotlinx.serialization model for notification navigation parameters, read from PascalCase keys
 * such as AssignmentID. Every value is an optional string that defaults to null, so a missing key
 * decodes as null. notificationTarget comes from NotificationFor.
 */
package com.pritazo.inspire.models.api.response.notification

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NavigationParams(
    @SerialName("Date")
    val date: String? = null,

    @SerialName("AssignmentID")
    val assignmentId: String? = null,

    @SerialName("RequestID")
    val requestId: String? = null,

    @SerialName("TradeOfferID")
    val tradeOfferId: String? = null,

    @SerialName("RequesteeDate")
    val requesteeDate: String? = null,

  @SerialName("RequestorDate")
  val requestorDate: String? = null,

    @SerialName("NotificationFor")
    val notificationTarget: String? = null
)
