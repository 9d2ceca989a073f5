/*
 * Holds the form state for a new request; the empty and null defaults mean nothing has been chosen
 * yet.
 */
package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

data class AddRequest(
    val selectedShiftType: String = "",
    val selectedStartDate: LocalDate? = null,
    val selectedEndDate: LocalDate? = null,
    val selectedStartTime: LocalTime? = null,
    val selectedEndTime: LocalTime? = null,
    val earliestNonProductiveRequestDate: LocalDate? = null
) {
    /**
     * earliestNonProductiveRequestDate is left out, so a request with only that date set, and an
     * empty shift type, still counts as unchanged.
     */
    fun hasUserMadeChanges(): Boolean {
        return selectedShiftType.isNotEmpty() ||
                selectedStartDate != null ||
                selectedEndDate != null ||
                selectedStartTime != null ||
                selectedEndTime != null
    }
}
