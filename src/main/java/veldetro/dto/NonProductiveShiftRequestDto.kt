package veldetro.dto

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Request to create a non-productive shift.
 *
 * The date and time fields are contextual and fall back to their types' default serializers.
 */
@Serializable
data class NonProductiveShiftRequestDto(
    val type: String,
    @Contextual val startDate: LocalDate,
    @Contextual val endDate: LocalDate?,
    @Contextual val startTime: LocalTime?,
    @Contextual val endTime: LocalTime?,
)
