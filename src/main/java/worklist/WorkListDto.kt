/*
 * One work-list entry: an int type, a completion flag, an optional title and an optional detail.
 */
package worklist

import kotlinx.serialization.Serializable

@Serializable
data class WorkListDto(
    val type: Int,
    val completed: Boolean,
    val title: String?,
    val detail: WorkListDetailDto?
)
