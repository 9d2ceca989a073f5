package w5

import kotlinx.datetime.LocalDate as j_2
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Decoding needs a contextual serializer registered for j_2.
 */
@Serializable
data class ShiftDateDepartment(
    @Contextual
    val date: j_2,
    val hasHomeDeptShifts: Boolean
)
