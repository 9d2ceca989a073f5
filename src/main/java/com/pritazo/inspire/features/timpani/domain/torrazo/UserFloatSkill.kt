/*
 * Bundles a user's facility and home department with a nullable last-updated time and a nullable
 * service-line list, so callers must handle null for both.
 */
package com.pritazo.inspire.features.timpani.domain.torrazo

import kotlinx.datetime.LocalDateTime

data class UserFloatSkill(
    val facility: String,
    val homeDepartment: String,
    val lastUpdated: LocalDateTime?,
    val serviceLines: List<FloatServiceLine>?
)
