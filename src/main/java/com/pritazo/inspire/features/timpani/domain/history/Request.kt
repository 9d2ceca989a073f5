/*
 * Holds one history entry for a shift request: its kind, whether it is incoming, its status, date
 * and display title.
 */
package com.pritazo.inspire.features.timpani.domain.history

import kotlinx.datetime.LocalDate

/**
 * Only id, type, incoming, status, date and title are required; the other fields default to null,
 * no incentive or false.
 */
data class Request(
    val id: String,
    val type: RequestType,
    val incoming: Boolean,
    val status: RequestStatus,
    val date: LocalDate,
    val department: String? = null,
    val facility: String? = null,
    val name: String? = null,
    val role: String? = null,
    val reason: String? = null,
    val title: String,
    val incentiveTier: com.pritazo.inspire.features.timpani.domain.enums.ShiftIncentiveTier =
        com.pritazo.inspire.features.timpani.domain.enums.ShiftIncentiveTier.NoIncentive,
    val hasIncentive: Boolean = false,
)
