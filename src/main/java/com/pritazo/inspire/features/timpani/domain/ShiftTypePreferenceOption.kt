/*
 * Holds one selectable shift type option as plain strings, compared by value.
 */
package com.pritazo.inspire.features.timpani.domain

data class ShiftTypePreferenceOption(
    val shiftTypeId: String,
    val title: String,
    val shiftTimeOfDay: String,
    val type: String,
    val role: String,
)
