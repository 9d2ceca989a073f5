/*
 * Holds one recorded change to a shift: its kind, reason, creator and time, and its from and to
 * department and date.
 */
package com.pritazo.inspire.features.timpani.domain.history

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

/**
 * Unlike fromDate, toDate and createdAt have no default, so callers must pass them even when they
 * are null.
 */
data class ShiftChange(
    val id: String,
    val title: String,
    val reason: String,
    val createdAt: LocalDateTime?,
    val createdBy: String? = null,
    val fromDepartment: String? = null,
    val toDepartment: String? = null,
    val fromDate: LocalDate? = null,
    val toDate: LocalDate?,
    val type: ShiftChangeType,
)
