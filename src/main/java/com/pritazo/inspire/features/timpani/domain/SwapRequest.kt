/*
 * Collects swap request inputs; every field has a default, so no arguments are required.
 */
package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDate

data class SwapRequest(
    val selectedDate: LocalDate? = null,
    val currentShiftId: String = "",
    val staffMemberShiftId: String = "",
)
