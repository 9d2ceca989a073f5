package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDateTime as LocalDateTime2

/**
 * The last-update time is optional and defaults to null when omitted.
 */
data class ShiftTypeRole(
    val role: String,
    val roleId: String,
    val shiftTypePreferences: List<ShiftTypePreference>,
    val shiftTypePreferenceLastUpdate: LocalDateTime2? = null,
)
