/*
 * Carries one work-list item's details in a kotlinx-serializable form, with the preference due
 * dates held as nullable strings.
 */
package worklist

import app.history.RequestDto
import attendance.dto.DcafDto
import attendance.dto.OccurrenceDto
import kotlinx.serialization.Serializable
import worklist.CommitmentDTO

/**
 * The lists and dcaf fall back to defaults when absent, but the preference fields have no default,
 * so decoding requires them to be present.
 */
@Serializable
data class WorkListDetailDto(
    val commitments: List<CommitmentDTO> = emptyList(),
    val requests: List<RequestDto> = emptyList(),
    val defaultPreferencesSet: Boolean,
    val preferencesDue: Boolean,
    val preferencesDueDate: String?,
    val preferencesDueScheduleStartDate: String?,
    val preferencesDueScheduleEndDate: String?,
    val attendance: List<OccurrenceDto> = emptyList(),
    val dcaf: DcafDto? = null
)
