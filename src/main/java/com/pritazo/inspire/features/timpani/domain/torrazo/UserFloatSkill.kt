package com.pritazo.inspire.features.timpani.domain.torrazo

import kotlinx.datetime.LocalDateTime as LocalDateTime2

/**
 * lastUpdated and serviceLines are nullable, so readers must handle both missing.
 */
data class UserFloatSkill(
    val facility: String,
    val homeDepartment: String,
    val lastUpdated: LocalDateTime2?,
    val serviceLines: List<FloatServiceLine>?
)
