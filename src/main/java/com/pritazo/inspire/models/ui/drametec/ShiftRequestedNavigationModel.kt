/*
 * Carries a requested shift between screens: the nine shared shift fields are passed up to
 * ShiftDetailNavigationModel, and it adds a nullable shift count plus two mutable flags that
 * default to false.
 */
package com.pritazo.inspire.models.ui.drametec

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only the primary-constructor properties into the parcel.
 */
@Parcelize
class ShiftRequestedNavigationModel(
    override val id: String,
    override val timeText: String,
    override val dayText: String,
    override val locationText: String,
    override val skill: String,
    override val lastUpdatedTime: String,
    override val description: String,
    override val originalDateFromAPI: String?,
    override val deptShiftId: Int?,
    val numberOfShifts: Int?,
    var isFromNotificationDraw: Boolean = false,
    var containsInvalidShift: Boolean = false,
): ShiftDetailNavigationModel(
    id,
    timeText,
    dayText,
    locationText,
    skill,
    lastUpdatedTime,
    description,
    originalDateFromAPI,
    deptShiftId
), Parcelable
