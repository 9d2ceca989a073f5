package app.history

import kotlinx.serialization.Serializable

/** One change to the user's schedule (shift/shiftchanges): the shift before (from) and after (to). */
@Serializable
data class ShiftChangeDto(
    val id: String,
    val type: String,
    val reason: String? = null,
    val from: ShiftDto? = null,
    val to: ShiftDto? = null
)
