/*
 * Holds one assignment's shift code and date, with overtime and today flags.
 */
package com.pritazo.inspire.models.ui.drametec

data class DeptAssignmentUI(
    val shiftCode: String,
    val date: String,
    val isOvertime: Boolean,
    val isToday: Boolean
)
