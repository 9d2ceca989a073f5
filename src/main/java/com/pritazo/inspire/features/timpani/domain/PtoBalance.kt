/*
 * Holds bank, available, upcoming approved and requested hours, each as a String.
 */
package com.pritazo.inspire.features.timpani.domain

data class PtoBalance(
    val bankHours: String,
    val availableHours: String,
    val upcomingApprovedHours: String,
    val upcomingRequestedHours: String
)
