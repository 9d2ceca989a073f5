/*
 * Groups one day's scheduling data: its shifts, swaps, requests, pickups and a staff work
 * preference, with every list defaulting to empty.
 */
package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDate
import com.pritazo.inspire.features.timpani.domain.enums.OpenNeeds

/**
 * Only openNeeds has no default, so every caller must supply it, while date may be left null.
 */
data class DayDetails(
    val date: LocalDate? = null,
    val isHoliday: Boolean = false,
    val openNeeds: OpenNeeds,
    val shifts: List<ShiftDetails> = emptyList(),
    val swaps: List<SwapDetails> = emptyList(),
    val requests: List<RequestDetails> = emptyList(),
    val pickups: List<PickupDetails> = emptyList(),
    val staffWorkPreference: StaffWorkPreference? = null,
    val includeOpenNeeds: Boolean? = null,
    val includeIncentives: Boolean? = null
)
