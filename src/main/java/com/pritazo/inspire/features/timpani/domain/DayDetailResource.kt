/*
 * Immutable snapshot of one date with its scheduled staff and two open-needs lists.
 */
package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDate

data class DayDetailResource(
    val date : LocalDate,
    val scheduledStaffList : List<ScheduledStaffDetails>,
    val openNeedsDetailsList : List<OpenNeedsDetails>,
    val edOpenNeedsDetailsList : List<EdOpenNeedsDetails>,
)
