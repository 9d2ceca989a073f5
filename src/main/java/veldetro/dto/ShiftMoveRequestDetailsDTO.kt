package veldetro.dto

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DTO with the details of a shift move request.
 *
 * @property shiftBegin the shift start time
 * @property shiftEnd  the shift ending time
 */
@Serializable
@SerialName("com.pritazo.inspire.features.timpani.data.remote.dto.veldetro.ShiftMoveRequestDetailsDTO")
data class ShiftMoveRequestDetailsDTO(
    val id: String,
    val name: String,
    val role: String,
    @Contextual val date: LocalDate,
    @Contextual val shiftBegin: LocalDateTime,
    @Contextual val shiftEnd: LocalDateTime,
    val shiftTimeOfDay: String,
    @Contextual val dayShiftDates: List<ShiftMoveDateDTO>,
    @Contextual val nightShiftDates: List<ShiftMoveDateDTO>
)
