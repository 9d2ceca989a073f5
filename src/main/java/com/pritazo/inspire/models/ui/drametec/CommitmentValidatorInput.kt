/*
 * Bundles weekend requested and required hour totals with the weeks and a past-commitment flag, as
 * one validator input.
 */
package com.pritazo.inspire.models.ui.drametec

data class CommitmentValidatorInput(
    val totalWeekendRequestedHours: Double,
    val totalWeekendRequiredHours: Double,
    val weeksList: List<FsScheduleToCommitmentWeekUi>,
    val selfSchedulePastCommitment: Boolean
)
