/*
 * Groups supervisor, department and callout reason choices; each list defaults to empty when
 * omitted.
 */
package com.pritazo.inspire.features.timpani.domain.attendance

data class AttendanceOptions(
    val supervisors: List<Supervisor> = emptyList(),
    val departments: List<Department> = emptyList(),
    val calloutReasons: List<String> = emptyList()
)
