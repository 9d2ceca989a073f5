/*
 * Serializable guide entry whose pointValue is kept as text, not a number.
 */
package attendance.dto

import kotlinx.serialization.Serializable

@Serializable
class GuideItemDto(
    val pointValue: String,
    val title: String,
    val description: String
)
