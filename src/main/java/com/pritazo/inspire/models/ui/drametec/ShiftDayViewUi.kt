/*
 * Models one day's shift entry as a closed set of variants. Every variant passes id, shift code,
 * time text and date text to the base constructor. The productive variant adds staff, facility,
 * department and timing details. It is open so that SelviLinDayViewUi can extend it. That subclass
 * forwards every inherited value except three, and adds an offer status, an offer type and two
 * assignment ids. The two remaining variants add only request data or nothing at all.
 */
package com.pritazo.inspire.models.ui.drametec

import app.schedule.model.OfferType

/**
 * Because the class is sealed, a when over these variants can be exhaustive. A branch testing
 * ProductiveShiftDayViewUi also matches SelviLinDayViewUi, so test the subclass first. None of
 * these are data classes, so equality compares references.
 */
sealed class ShiftDayViewUi(
    val id: String,
    val shiftCode: String,
    val timeText: String,
    val dateText: String,
) {
    /**
     * actualTimeCode is the only parameter with a default. It stays null unless the caller passes
     * it, and the subclass never passes it.
     */
    open class ProductiveShiftDayViewUi(
        id: String,
        shiftCode: String,
        timeText: String,
        dateText: String,
        val skillCode: String,
        val locationText: String,
        val dateFromAPI: String,
        val deptShiftId: Int,
        val isWithin12Hours: Boolean,
        val isMandatoryShift: Boolean,
        val isTradableShift: Boolean,
        val actualTimeText: String,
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
        val shiftDescription: String,
        val startTime: String,
        val endTime: String,
        val actualStartTime: String,
        val actualEndTime: String,
        val hours: Int,
        val minutes: Int,
        val productiveType: String,
        val isPastDay: Boolean,
        val actualTimeCode: String? = null
    ) : ShiftDayViewUi(
        id = id,
        shiftCode = shiftCode,
        timeText = timeText,
        dateText = dateText
    )

    /**
     * Takes every productive value except isTradableShift, isPastDay and actualTimeCode. The first
     * two are fixed to true and false, and actualTimeCode keeps its null default. The four offer
     * fields are nullable.
     */
    class SelviLinDayViewUi(
        id: String,
        shiftCode: String,
        timeText: String,
        dateText: String,
        skillCode: String,
        locationText: String,
        dateFromAPI: String,
        deptShiftId: Int,
        isWithin12Hours: Boolean,
        isMandatoryShift: Boolean,
        actualTimeText: String,
        val status: String?,
        val type: OfferType?,
        val requesterAssignmentId: String?,
        val acceptorAssignmentId: String?,
        username: String,
        firstName: String,
        lastName: String,
        tenantId: String,
        facilityId: Int,
        coid: String,
        facilityName: String,
        departmentId: Int,
        departmentName: String,
        departmentCode: String,
        shiftDescription: String,
        startTime: String,
        endTime: String,
        actualStartTime: String,
        actualEndTime: String,
        hours: Int,
        minutes: Int,
        productiveType: String
    ) : ProductiveShiftDayViewUi(
        id = id,
        shiftCode = shiftCode,
        timeText = timeText,
        dateText = dateText,
        skillCode = skillCode,
        locationText = locationText,
        dateFromAPI = dateFromAPI,
        deptShiftId = deptShiftId,
        isWithin12Hours = isWithin12Hours,
        isMandatoryShift = isMandatoryShift,
        actualTimeText = actualTimeText,
        username = username,
        firstName = firstName,
        lastName = lastName,
        tenantId = tenantId,
        facilityId = facilityId,
        coid = coid,
        facilityName = facilityName,
        departmentId = departmentId,
        departmentName = departmentName,
        departmentCode = departmentCode,
        shiftDescription = shiftDescription,
        startTime = startTime,
        endTime = endTime,
        actualStartTime = actualStartTime,
        actualEndTime = actualEndTime,
        hours = hours,
        minutes = minutes,
        productiveType = productiveType,
        isTradableShift = true,
        isPastDay = false
    )


    /**
     * Adds a request id and an isRequested flag, with no productive details.
     */
    class NonProductiveShiftDayViewUi(
        id: String,
        shiftCode: String,
        timeText: String,
        dateText: String,
        val requestId: String,
        val isRequested: Boolean
    ) : ShiftDayViewUi(id = id, shiftCode = shiftCode, timeText = timeText, dateText = dateText)

    /**
     * Adds no fields, so only its type sets it apart from the other variants.
     */
    class OtherProductiveShifts(
        id: String,
        shiftCode: String,
        timeText: String,
        dateText: String
    ) : ShiftDayViewUi(id = id, shiftCode = shiftCode, timeText = timeText, dateText = dateText)
}
