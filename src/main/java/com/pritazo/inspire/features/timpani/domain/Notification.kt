/*
 * Holds one notification as a serializable, immutable value for Compose UI. Display content can
 * come as a literal string or URL, or as an Android resource id. The params map carries extra
 * string values, read and written through the key constants in the companion.
 */
package com.pritazo.inspire.features.timpani.domain

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import app.notifications.NotificationType
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

/**
 * Every field except id has a default, so callers and serialized input can leave them out. Nothing
 * here chooses between text and textRes or between imageUrl and imageRes.
 */
@Serializable
@Immutable
data class Notification(
    val id: Long,
    val secondaryId: Long? = null,
    val creationTime: LocalDateTime? = null,
    val imageUrl: String? = null,
    @DrawableRes val imageRes: Int? = null,
    val isRead: Boolean = false,
    val notificationType: NotificationType? = null,
    val text: String? = null,
    @StringRes val textRes: Int? = null,
    @StringRes val actionTextRes: Int? = null,
    val primaryId: Long? = null,
    val senderName: String? = null,
    val contentPreview: String? = null,
    val stickerUniCode: String? = null,
    @Stable val params : Map<String, String> = mapOf()
) {
    /**
     * Map keys are exact, case-sensitive strings in mixed naming styles, so lookups must use these
     * constants rather than retyped literals.
     */
    companion object {
        const val ASSIGNMENT_ID = "AssignmentID"
        const val NOTIFICATION_TARGET = "NotificationFor"
        const val DATE = "Date"
        const val TRADE_OFFER_ID = "TradeOfferID"
        const val REQUEST_ID = "RequestID"
        const val REQUESTEE_DATE = "RequesteeDate"
        const val REQUESTOR_DATE = "RequestorDate"
        const val REQUESTER_NAME = "requester_name"
        const val REQUESTEE_NAME = "requestee_name"
        const val REQUEST_TYPE = "request_type"
        const val REQUEST_DATE = "request_date"
        const val SWAP_ID = "swap_id"
        const val DCAF_ID = "dcaf_id"

        const val SHIFT_FROM_DATE = "shift_from_date"
        const val SHIFT_TO_DATE = "shift_to_date"

        const val PREFERENCE_CLOSE_DATE = "preference_close_date"

        /**
         * Dates and counts in params are kept as plain strings, so readers must parse them.
         */
        const val START_DATE = "start_date"
        const val END_DATE = "end_date"

        const val FACILITY = "facility"
        const val DEPARTMENT = "department"

        const val REMAINING_DAYS = "remaining_days"

        const val CALENDAR_START_DATE = "calendar_start_date"
    }
}
