/*
 * Flags whether preferences are due, with optional due and schedule-start dates.
 */
package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDate

data class PreferencesDue(
    val preferencesDue: Boolean,
    val preferencesDueDate: LocalDate?,
    val scheduleStartDate: LocalDate?
)
