/*
 * Groups one role's shift type preferences; the last-update time stays null unless given.
 */
package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDateTime

data class ShiftTypeRole(
    val role: String,
    val roleId: String,
    val shiftTypePreferences: List<ShiftTypePreference>,
    val shiftTypePreferenceLastUpdate: LocalDateTime? = null,
)
