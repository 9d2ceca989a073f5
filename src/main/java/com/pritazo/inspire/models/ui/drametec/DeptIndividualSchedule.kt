/*
 * Holds a schedule's optional start and end dates and department, plus current and filtered flags.
 */
package com.pritazo.inspire.models.ui.drametec

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DeptIndividualSchedule(
    val startDate: String?,
    val endDate: String?,
    val isCurrent: Boolean,
    val isFiltered: Boolean,
    val deptId: Int?
) : Parcelable
