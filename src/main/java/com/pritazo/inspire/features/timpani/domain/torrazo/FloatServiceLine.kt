/*
 * Groups float departments under a named service line, and the department list is non-null.
 */
package com.pritazo.inspire.features.timpani.domain.torrazo

data class FloatServiceLine(
    val name: String,
    val departments: List<FloatDepartment>,
)
