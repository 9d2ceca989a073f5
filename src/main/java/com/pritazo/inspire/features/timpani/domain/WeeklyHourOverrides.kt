package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Both fields are required, and nothing here checks the range of requestedHours.
 */
@Serializable
data class WeeklyHourOverrides(
    // Resolved through the serializers module, falling back to the type's own serializer
    @Contextual
    val startDate: LocalDate,
    val requestedHours: Float,
)
