/*
 * Serializable error body whose title, status and detail each default to null when missing.
 */
package timpani.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pritazo.inspire.features.timpani.data.remote.dto.TimpaniErrorResponseDto")
data class TimpaniErrorResponseDto(
    val title: String? = null,
    val status: Int? = null,
    val detail: String? = null
)
