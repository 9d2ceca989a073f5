/*
 * Pairs a person's nullable name and skill with assignments grouped under string keys.
 */
package com.pritazo.inspire.models.ui.drametec

data class DeptScheduleUI(
    val firstName: String?,
    val lastName: String?,
    val skill: String?,
    val assignmentsUI: Map<String, List<DeptAssignmentUI>>,
)
