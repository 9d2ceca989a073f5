/*
 * Holds one week's requested and required hours, weekend and overtime flags, and progress state
 * for the commitment summary.
 */
package com.pritazo.inspire.models.ui.drametec

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FsScheduleToCommitmentWeekUi(
    val requestedHoursPerWeek: Double,
    val isWeekend: Boolean,
    val doShowOvertimeLabel: Boolean,
    val requiredCommitmentHoursPerWeek: Double,
    val weeklyProgressState: WeeklyProgressState
): Parcelable
