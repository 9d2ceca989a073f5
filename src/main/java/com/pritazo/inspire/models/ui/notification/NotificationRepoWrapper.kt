/*
 * One page of notifications with the total count and whether it came from the database. isFromDB
 * defaults to false.
 */
package com.pritazo.inspire.models.ui.notification

import com.pritazo.inspire.models.api.response.notification.NotificationResponse

data class NotificationRepoWrapper(
    val totalElements: Int,
    val isFromDB: Boolean = false,
    val notificationList: List<NotificationResponse>
)
