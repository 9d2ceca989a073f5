/*
 * Parcelable trade offer whose helper methods turn server timestamps into display text. Every text
 * helper goes through format, which reads the input with PATTERN and returns an empty string for
 * null or empty input. getRange joins two formatted ends only when both are present. The helpers
 * take their values as parameters, so the same code formats either the requestor side or the
 * offered-to side.
 */
package com.pritazo.inspire.models.api.response.drametec

import android.os.Parcelable
import app.json.DateHelper
import kotlinx.parcelize.Parcelize
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * A shift trade (swap) offer of v1/Schedules/ShiftTradeOffers: the requestor's shift, the
 * acceptor, and the offered-to side shown in the requested-swaps list.
 */
@Parcelize
data class ShiftTradeOffer(
    val id: String?,
    val username: String?,
    val firstName: String?,
    val lastName: String?,
    val tenantId: String?,
    val empOrgId: Int?,
    val coid: String?,
    val facilityName: String?,
    val empRateCodeId: Int?,
    val departmentName: String?,
    val departmentCode: String?,
    val shiftId: Int?,
    val shiftCode: String?,
    val shiftDescription: String?,
    val skill: String?,
    val date: String?,
    val startTime: String?,
    val endTime: String?,
    val actualStartTime: String?,
    val actualEndTime: String?,
    val hours: Int?,
    val minutes: Int?,
    var status: String?,
    val requestorAssignmentId: String?,
    val acceptorAssignmentId: String?,
    val acceptorUsername: String?,
    val acceptorFirstName: String?,
    val acceptorLastName: String?,
    val isAutoApprovable: Boolean?,
    val comment: String?,
    val productiveType: String?,
    val facilityId: Int? = null,
    val departmentId: Int? = null,
    val departmentShiftId: Int? = null,
    val offeredToFirstName: String? = null,
    val offeredToLastName: String? = null,
    val offeredToFacility: String? = null,
    val offeredToDepartment: String? = null,
    val offeredToDepartmentCode: String? = null,
    val offeredToSkill: String? = null,
    val offeredToShiftCode: String? = null,
    val offeredToDate: String? = null,
    val offeredToStartTime: String? = null,
    val offeredToEndTime: String? = null,
    val offeredToActualStartTime: String? = null,
    val offeredToActualEndTime: String? = null,
    val offeredToDeptShiftId: Int? = null
) : Parcelable {
    /** An offer with no offered-to person: nothing to list. */
    val isEmpty: Boolean
        get() = offeredToFirstName.isNullOrEmpty() && offeredToLastName.isNullOrEmpty()

    // A null result from reformatDate also becomes an empty string.
    private fun format(text: String?, pattern: String): String =
        if (text.isNullOrEmpty()) "" else DateHelper.reformatDate(text, PATTERN, pattern).orEmpty()

    val actualTimeText: String
        get() = getRange(actualStartTime, actualEndTime, "hh:mm a")

    // Counts the hours from now until the shift date by the device clock. toHours truncates, so 47
    // h 59 min counts as 47 and is within the limit, while 48 h 30 min is not. A date already past
    // gives a negative value and also counts as within.
    val isWithin48Hours: Boolean
        get() {
            if (date.isNullOrEmpty()) return false
            val diff = DateHelper.parseDate(date, PATTERN).time - Date().time
            return TimeUnit.MILLISECONDS.toHours(diff) < 48
        }

    // If both ends are present but one fails to reformat, that side is blank and the separator
    // stays.
    private fun getRange(start: String?, end: String?, pattern: String): String =
        if (start.isNullOrEmpty() || end.isNullOrEmpty()) "" else "${format(start, pattern)} - ${format(end, pattern)}"

    fun getTimeText(start: String?, end: String?): String = getRange(start, end, "hh:mm a")

    fun getDateText(date: String?): String = format(date, "EEE, MMM dd")

    // The date part comes from start, so with no start the text begins with a comma.
    fun getDateAndTimeText(start: String?, end: String?): String =
        "${format(start, "EEE, MMM dd")}, ${getTimeText(start, end)}"

    // The parameters shadow the properties of the same names, and a null part is written as null
    // by the string template.
    fun getLocationText(facilityName: String?, departmentName: String?, departmentCode: String?): String =
        "$facilityName\n$departmentName $departmentCode"

    // For example, a 19:30 to 07:00 shift reads 1930 - 0700.
    fun getActualTimeTextIn24HoursFormat(start: String?, end: String?): String = getRange(start, end, "HHmm")

    // Source form of every parse here: local date and time with no zone or fraction.
    private companion object {
        const val PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
    }
}
