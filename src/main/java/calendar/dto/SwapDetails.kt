package calendar.dto

import kotlinx.serialization.Serializable
import calendar.From as CalendarShift

/**
 * Only id has a default, so by default decoding fails if any other field is absent.
 */
@Serializable
data class SwapDetails(
    val id: String? = null,
    val status: String,
    val type: String,
    val isIncoming: Boolean,
    val from: CalendarShift?,
    val to: To
)
