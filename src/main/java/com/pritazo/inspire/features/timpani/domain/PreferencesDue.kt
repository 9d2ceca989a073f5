package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDate as CalendarDate

/**
 * Either date may be null, whatever the preferencesDue flag says.
 */
data class PreferencesDue(
    val preferencesDue: Boolean,
    val preferencesDueDate: CalendarDate?,
    val scheduleStartDate: CalendarDate?
)
