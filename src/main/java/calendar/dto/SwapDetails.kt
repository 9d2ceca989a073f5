/*
 * Serializable swap record with status, type, direction flag, an optional from side and a required
 * to side.
 */
package calendar.dto

import kotlinx.serialization.Serializable
import calendar.From

@Serializable
data class SwapDetails(
    val id: String? = null,
    val status: String,
    val type: String,
    val isIncoming: Boolean,
    val from: From?,
    val to: To
)
