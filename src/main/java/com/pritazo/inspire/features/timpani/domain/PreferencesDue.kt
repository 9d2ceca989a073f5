package com.pritazo.inspire.features.timpani.domain

import datetime.CalendarDate

/**
 * Either date may be null, whatever the preferencesDue flag says.
 */
data class PreferencesDue(
    val preferencesDue: Boolean,
    val preferencesDueDate: CalendarDate?,
    val scheduleStartDate: CalendarDate?
)
