/*
 * Converts a NotificationResponse into the domain Notification. The type is resolved through
 * NotificationTypeMapper, missing params default to an empty map, and the creation timestamp
 * becomes a local date-time.
 */
package app.mapping.domain

import app.notifications.NotificationTypeMapper
import com.pritazo.inspire.features.timpani.domain.Notification
import com.pritazo.inspire.models.api.response.notification.NotificationResponse
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

// Maps a notification response to the domain notification
fun NotificationResponse.toNotification(): Notification {
    // Keeps the first 22 characters, reads them as UTC and converts to the system time zone
    fun parseCreationTime(raw: String): LocalDateTime? {
        // take(22) does not fail on shorter input; whatever remains gets a "Z" appended and is
        // handed to Instant.parse.
        val trimmed = raw.take(22) + "Z"
        return try {
            Instant.parse(trimmed).toLocalDateTime(TimeZone.currentSystemDefault())
        } catch (e: Exception) {
            // Any parse failure becomes a null creationTime instead of propagating, so one bad
            // timestamp does not fail the mapping.
            null
        }
    }

    // A null or empty creationTime skips parsing and gives null.
    return Notification(
        id = id,
        secondaryId = secondaryId,
        creationTime = creationTime?.takeIf { it.isNotEmpty() }?.let { parseCreationTime(it) },
        imageUrl = imageUrl,
        isRead = isRead,
        notificationType = NotificationTypeMapper.toNotificationType(notificationType),
        text = text,
        primaryId = primaryId,
        senderName = senderName,
        contentPreview = contentPreview,
        stickerUniCode = stickerUniCode,
        params = params ?: emptyMap(),
    )
}
