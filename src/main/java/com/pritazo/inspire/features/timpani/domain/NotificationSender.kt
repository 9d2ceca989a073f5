/*
 * Identity of a notification's sender; id defaults to 0, other fields nullable.
 */
package com.pritazo.inspire.features.timpani.domain

data class NotificationSender(
    val profileImageUrl: String? = null,
    val id: Int = 0,
    val firstName: String?,
    val lastName: String?,
)
