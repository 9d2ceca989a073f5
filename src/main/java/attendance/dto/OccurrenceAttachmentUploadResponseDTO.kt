package attendance.dto

import kotlinx.serialization.Serializable

/**
 * Response from occurrence attachment upload.
 */
@Serializable
data class OccurrenceAttachmentUploadResponseDTO(
    val attachmentId: String? = null
)
