/*
 * Pairs a date's display text with whether it is today.
 */
package com.pritazo.inspire.models.ui.drametec

data class DeptScheduleDateInput(
    val displayDate: String,
    val isToday: Boolean
)
