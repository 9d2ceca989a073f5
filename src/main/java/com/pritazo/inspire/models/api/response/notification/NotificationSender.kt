/*
 * Describes who sent a notification, decoded by kotlinx.serialization; a missing id decodes as 0,
 * while firstName and lastName have no default.
 */
package com.pritazo.inspire.models.api.response.notification

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotificationSender(
    @SerialName("profileImageUrl")
    val profileImageUrl: String?,
    @SerialName("id")
    val id: Int = 0,
    @SerialName("firstName")
    val firstName: String,
    @SerialName("lastName")
    val lastName:String
)
