/*
 * Holds one shift's details and the dates it could be moved or swapped to, as a data class with
 * read-only properties.
 */
package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

/**
 * Generated equality compares every property, including both date lists, so two requests sharing
 * an id but differing elsewhere are unequal.
 */
data class ShiftMoveRequest(
    val shiftMoveRequestId: String,
    val name: String,
    val role: String,
    val date: LocalDate,
    val shiftBegin: LocalTime,
    val shiftEnd: LocalTime,
    val shiftTimeOfDay: String,
    val shiftId: String,
    val facilityId: String,
    val canSwap: Boolean,
    val moveToDates: List<LocalDate>,
    val swapToDates: List<LocalDate>,
    val shiftHours: String,
    val hasPendingMove: Boolean
)
