/*
 * Pairs an optional id with a required preference type.
 */
package com.pritazo.inspire.features.timpani.domain

import com.pritazo.inspire.features.timpani.domain.enums.PreferenceType

data class StaffWorkPreference(
    val id: String? = null,
    val preference: PreferenceType,
)
