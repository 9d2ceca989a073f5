/*
 * Immutable value pairing a flag saying whether a swap is allowed with candidate target dates.
 */
package com.pritazo.inspire.features.timpani.domain.shiftchange

import kotlinx.datetime.LocalDate

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class SelviLin(
    val canSwap: Boolean,
    val swapToDates: List<LocalDate>,
)
