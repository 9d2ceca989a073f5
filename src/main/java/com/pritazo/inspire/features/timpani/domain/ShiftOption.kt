/*
 * Describes one shift option with the date and times kept as unparsed strings; only role and
 * endTime may be null.
 */
package com.pritazo.inspire.features.timpani.domain

data class ShiftOption(
    val shiftOptionId: String,
    val date: String,
    val role: String?,
    val startTime: String,
    val endTime: String?,
    val shiftLengthHours: Int,
    val department: String,
    val departmentId: String,
    val inHomeDepartment: Boolean
)
