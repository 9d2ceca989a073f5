/*
 * Holds default scheduling preferences: day and shift-type role choices, a cluster strategy, and
 * weekend settings.
 */
package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDateTime

/**
 * dayPreferences, clusterStrategy and shiftTypeRoles have no defaults, and the two last-updated
 * timestamps may be null.
 */
data class DefaultPreferences(
    val dayPreferences: List<String>,
    val clusterStrategy: String,
    val shiftTypeRoles: List<ShiftTypeRole>,
    val dayPreferenceLastUpdated: LocalDateTime? = null,
    val shiftTypePreferenceLastUpdated: LocalDateTime? = null,
    val defaultDepartmentShift: String? = null,
    val defaultMinWeekendRequestToWorkDays: Int = 0,
    val weekendDaysOfWeek: List<String> = emptyList()
)
