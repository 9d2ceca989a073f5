/*
 * Notification UI items plus a flag telling whether paging may continue.
 */
package com.pritazo.inspire.models.ui.notification

data class NotificationUIWrapper(
    val canPaginate: Boolean,
    val notificationsList: List<NotificationUi>
)
