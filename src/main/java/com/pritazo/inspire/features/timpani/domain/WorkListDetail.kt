/*
 * Bundles commitments, requests, preference-due state, occurrences and attendance into one value
 * for a work list.
 */
package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDate

import com.pritazo.inspire.features.timpani.domain.attendance.AttendanceDcaf
import com.pritazo.inspire.features.timpani.domain.attendance.Occurrence
import com.pritazo.inspire.features.timpani.domain.history.Request

/**
 * The lists and attendanceDcaf have defaults, but callers must pass both preference flags and all
 * three nullable dates, even when null.
 */
data class WorkListDetail(
    val commitments: List<Commitment> = emptyList(),
    val requests: List<Request> = emptyList(),
    val defaultPreferencesSet: Boolean,
    val preferencesDue: Boolean,
    val preferencesDueDate: LocalDate?,
    val preferencesDueStartDate: LocalDate?,
    val preferencesDueEndDate: LocalDate?,
    val occurrences: List<Occurrence> = emptyList(),
    val attendanceDcaf: AttendanceDcaf = AttendanceDcaf(),
)
