/*
 * Holds one week's requested hours, approved and pending non-productive hours and an edit flag,
 * with dates kept as strings.
 */
package com.pritazo.inspire.features.timpani.domain

data class WeeklyProductiveHoursOverride(
    val weekDateRange: String,
    val weekStartDate: String,
    val requestedHours: Float,
    val approvedNonProductiveHours: Float,
    val pendingNonProductiveHours: Float,
    val editable: Boolean,
)
