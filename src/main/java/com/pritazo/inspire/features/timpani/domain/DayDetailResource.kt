package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDate as CalendarDate

/**
 * None of the three lists has a default, so every construction must pass all of them, even when
 * empty.
 */
data class DayDetailResource(
    val date : CalendarDate,
    val scheduledStaffList : List<ScheduledStaffDetails>,
    val openNeedsDetailsList : List<OpenNeedsDetails>,
    val edOpenNeedsDetailsList : List<EdOpenNeedsDetails>,
)
