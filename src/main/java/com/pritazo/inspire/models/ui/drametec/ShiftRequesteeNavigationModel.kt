/*
 * Carries a requestee's shift between screens: the same nine shared fields are passed up to
 * ShiftDetailNavigationModel, and it adds a nullable ShiftTradeOffer.
 */
package com.pritazo.inspire.models.ui.drametec

import android.os.Parcelable

import com.pritazo.inspire.models.api.response.drametec.ShiftTradeOffer

import kotlinx.parcelize.Parcelize

/**
 * The generated parcel code also writes shiftTradeModel, so ShiftTradeOffer must be a type
 * Parcelize can serialize.
 */
@Parcelize
class ShiftRequesteeNavigationModel(
    override val id: String,
    override val timeText: String,
    override val dayText: String,
    override val locationText: String,
    override val skill: String,
    override val lastUpdatedTime: String,
    override val description: String,
    override val originalDateFromAPI: String?,
    override val deptShiftId: Int?,
    val shiftTradeModel: ShiftTradeOffer?,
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
