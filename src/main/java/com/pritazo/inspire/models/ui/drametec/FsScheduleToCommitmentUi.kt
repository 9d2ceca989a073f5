/*
 * Holds the requested and required hour totals, the per-week entries and the display flags of a
 * schedule-to-commitment view in one parcelable value.
 */
package com.pritazo.inspire.models.ui.drametec

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from the constructor properties, nesting each week entry's
 * own parcel form.
 */
@Parcelize
data class FsScheduleToCommitmentUi(
    val totalRequestedHours: Double,
    val totalRequiredCommitmentHours: Double,
    val commitmentWeekList: List<FsScheduleToCommitmentWeekUi>,
    val doShowCommitment: Boolean,
    val doShowSubmitButton: Boolean,
    val doEnableSubmitButton: Boolean,
    val doShowWarning: Boolean,
    val doShowWarningOnProgress: Boolean,
    val numberOfWeeksPerRow: Int,
    val isScheduleToCommitmentTurnedOn: Boolean,
    val commitmentErrors: List<Int>
): Parcelable
