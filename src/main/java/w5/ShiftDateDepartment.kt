package w5

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Decoding needs a contextual serializer registered for LocalDate.
 */
@Serializable
data class ShiftDateDepartment(
    @Contextual
    val date: LocalDate,
    val hasHomeDeptShifts: Boolean
)
