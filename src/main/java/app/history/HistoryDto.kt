/*
 * Serializable container for shift-change and request lists; each defaults to empty, so missing
 * fields decode as empty lists.
 */
package app.history

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.app.features.schedule.data.remote.dto.history.HistoryDto")
data class HistoryDto(
    val shiftChanges: List<ShiftChangeDto> = emptyList(),
    val requests: List<RequestDto> = emptyList()
)
