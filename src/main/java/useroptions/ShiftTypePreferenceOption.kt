package useroptions

import kotlinx.serialization.Serializable

/** A shift type the user can rank in the shift-type preferences (User/useroptions). */
@Serializable
data class ShiftTypePreferenceOption(
    val shiftTypeId: String,
    val title: String,
    val shiftTimeOfDay: String,
    val type: String,
    val role: String
)
