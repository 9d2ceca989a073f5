/*
 * Groups one date's scheduled staff, open needs, Ed open needs and assignments into a single
 * value.
 */
package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDate

/**
 * Assignments reuse the ScheduledStaffDetails element type.
 */
data class WorkListDayDetail(
    val date: LocalDate,
    val scheduledStaffList: List<ScheduledStaffDetails>,
    val openNeedsDetailsList: List<OpenNeedsDetails>,
    val edOpenNeedsDetailsList: List<EdOpenNeedsDetails>,
    val assignmentsList: List<ScheduledStaffDetails>,
)
