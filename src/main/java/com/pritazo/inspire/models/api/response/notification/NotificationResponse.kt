/*
 * Holds one notification decoded with kotlinx.serialization, where only id must be present and
 * every other property takes its default when absent.
 */
package com.pritazo.inspire.models.api.response.notification

import app.json.NullableLongAsStringSerializer
import app.json.StringMapSerializer
import kotlinx.serialization.Serializable

/**
 * Decoding fails when id is missing, while secondaryId, primaryId and params are handled by the
 * custom serializers named on them rather than the built-in ones.
 */
@Serializable
data class NotificationResponse(
    @Serializable(with = NullableLongAsStringSerializer::class)
    val secondaryId: Long? = null,
    val creationTime: String? = null,
    val imageUrl: String? = null,
    val isRead: Boolean = false,
    val id: Long,
    val notificationType: Int = 0,
    val text: String? = null,
    @Serializable(with = NullableLongAsStringSerializer::class)
    val primaryId: Long? = null,
    val senderName: String? = null,
    val contentPreview: String? = null,
    val sender: NotificationSender? = null,
    val stickerUniCode: String? = null,
    @Serializable(with = StringMapSerializer::class)
    val params: Map<String, String>? = emptyMap(),
)
