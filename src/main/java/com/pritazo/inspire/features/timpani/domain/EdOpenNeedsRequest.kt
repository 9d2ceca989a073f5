/*
 * Holds department, role, time and date selections, all defaulting to empty strings or null.
 */
package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

data class EdOpenNeedsRequest(
    val selectedDepartment: String = "",
    val selectedDepartmentId: String = "",
    val selectedRole: String = "",
    val selectedStartTime: LocalTime? = null,
    val selectedEndTime: LocalTime? = null,
    val selectedStartDate: LocalDate? = null,
    val selectedEndDate: LocalDate? = null
) {
    /**
     * Counts only department id, role and the two times; department name and dates are ignored, so
     * dates alone give false.
     */
    fun hasUserMadeChanges(): Boolean {
        return selectedDepartmentId != "" ||
                selectedRole != "" ||
                selectedStartTime != null ||
                selectedEndTime != null
    }
}
