/*
 * Serializable work-list response: the items, which default to empty, an incomplete-item count and
 * two nullable guide strings.
 */
package worklist

import kotlinx.serialization.Serializable

@Serializable
data class WorkListResponseDto(
    val workList: List<WorkListDto> = emptyList(),
    val totalWorkListItemsIncomplete: Int,
    val workListGuide: String?,
    val staffingGuide: String?
)
