/*
 * A serializable request pairing an open shift request id with lists of day and night date
 * strings.
 */
package veldetro.dto

import kotlinx.serialization.Serializable

@Serializable
data class EditShiftMoveRequestDTO(

    val openShiftRequestId: String,
    val dayDates: List<String>,
    val nightDates: List<String>

)
