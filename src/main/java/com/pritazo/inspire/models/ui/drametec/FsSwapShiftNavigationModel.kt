package com.pritazo.inspire.models.ui.drametec

import android.os.Parcelable
import app.schedule.model.SwapState
import kotlinx.parcelize.Parcelize

/** The shift the swap flow starts from (built by FsShiftDetailFragment, read by FsPotentialSwapFragment). */
@Parcelize
data class FsSwapShiftNavigationModel(
    val id: String,
    val timeText: String,
    val dayText: String,
    val locationText: String,
    val skill: String,
    val lastUpdatedTime: String,
    val description: String,
    val swapState: SwapState,
    val startDate: String,
    val endDate: String,
    val username: String,
    val firstName: String,
    val lastName: String,
    val tenantId: String,
    val facilityId: Int,
    val coid: String,
    val facilityName: String,
    val departmentId: Int,
    val departmentName: String,
    val departmentCode: String,
    val departmentShiftId: Int,
    val shiftCode: String,
    val shiftDescription: String,
    val date: String,
    val startTime: String,
    val endTime: String,
    val actualStartTime: String,
    val actualEndTime: String,
    val hours: Int,
    val minutes: Int,
    val productiveType: String
) : Parcelable
