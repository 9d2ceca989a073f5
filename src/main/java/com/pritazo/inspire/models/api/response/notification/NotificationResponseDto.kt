/*
 * Holds one notification decoded from an API response: sender details, read state, an integer type
 * code and a map of free-form string parameters.
 */
package com.pritazo.inspire.models.api.response.notification

import kotlinx.serialization.Serializable

/**
 * Only creationTime and id lack defaults, so decoding requires them; every other field falls back
 * to null, false, zero or an empty map when absent.
 */
@Serializable
data class NotificationResponseDto(
    val secondaryId: Long? = null,
    val creationTime: String,
    val imageUrl: String? = null,
    val isRead: Boolean = false,
    val id: Long,
    val notificationType: Int = 0,
    val text: String? = null,
    val primaryId: Long? = null,
    val senderName: String? = null,
    val contentPreview: String? = null,
    val sender: NotificationSender? = null,
    val stickerUniCode: String? = null,
    val params: Map<String, String> = emptyMap()
)
