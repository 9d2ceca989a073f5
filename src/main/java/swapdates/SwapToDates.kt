package swapdates

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

/** Calendar/SwapToDates: the dates a shift can be swapped to. */
@Serializable
data class SwapToDates(
    val shiftId: String? = null,
    val canSwap: Boolean = true,
    val swapToDates: List<LocalDate> = emptyList()
)
