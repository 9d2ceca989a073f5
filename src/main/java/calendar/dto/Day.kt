package calendar.dto

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.datetime.LocalDate

/**
 * LocalDate needs a serializer registered in the Json module; lists have no defaults, so input must
 * include them.
 */
@Serializable data class Day (
    @Contextual val date: LocalDate,
    val isHoliday: Boolean,
    val holidayName: String? = null,
    val shifts: List<Shift>,
    val openNeeds: String? = null,
    val swaps: List<SwapDetails>,
    val requests: List<RequestDetails>,
    val pickups: List<PickupDetails>,
    val staffWorkPreference: StaffWorkPreference? = null
)
