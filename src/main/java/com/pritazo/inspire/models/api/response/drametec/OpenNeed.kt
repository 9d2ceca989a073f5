/*
 * Holds one need record that Gson decodes from the JSON keys named in the annotations, with every
 * field nullable, and turns its raw time strings into display text. The time and date helpers read
 * startTime, endTime and date with the pattern yyyy-MM-dd'T'HH:mm:ss through
 * DateHelper.reformatDate, and give an empty string when a value they need is null or empty.
 */
package com.pritazo.inspire.models.api.response.drametec

import com.google.gson.annotations.SerializedName
import app.json.DateHelper

data class OpenNeed(
    @SerializedName("id") val id: String?,
    @SerializedName("tenantId") val tenantId: String?,
    @SerializedName("facilityId") val facilityId: Int?,
    @SerializedName("coid") val coid: String?,
    @SerializedName("facilityName") val facilityName: String?,
    @SerializedName("departmentId") val departmentId: Int?,
    @SerializedName("departmentName") val departmentName: String?,
    @SerializedName("departmentCode") val departmentCode: String?,
    @SerializedName("departmentShiftId") val departmentShiftId: Int?,
    @SerializedName("type") val type: String?,
    @SerializedName("shiftCode") val shiftCode: String?,
    @SerializedName("skillId") val skillId: Int?,
    @SerializedName("skill") val skill: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("startTime") val startTime: String?,
    @SerializedName("endTime") val endTime: String?,
    @SerializedName("needStatusId") val needStatusId: Int?,
    @SerializedName("needStatus") val needStatus: String?,
    @SerializedName("shiftMembers") val shiftMembers: List<ShiftMember>?,
    @SerializedName("startDate") val startDate: String?,
    @SerializedName("endDate") val endDate: String?,
    @SerializedName("shiftStartTime") val shiftStartTime: String?,
    @SerializedName("shiftEndTime") val shiftEndTime: String?,
    @SerializedName("isPartial") val isPartial: Boolean?,
    @SerializedName("premiumLaborLevel") val premiumLaborLevel: Boolean?,
) {
    /**
     * Both ends must be present, or the whole range is blank; each end becomes 12-hour time with
     * an am/pm marker, and the two are joined by " - ".
     */
    fun getTimeText(): String {
        return if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) "" else DateHelper.reformatDate(
            startTime,
            "yyyy-MM-dd'T'HH:mm:ss",
            "hh:mm a"
        ) + " - " + DateHelper.reformatDate(
            endTime,
            "yyyy-MM-dd'T'HH:mm:ss",
            "hh:mm a"
        )
    }

    /**
     * The !! throws a NullPointerException if reformatDate yields null, instead of falling back to
     * an empty string.
     */
    fun getDateText(): String {
        return if (date.isNullOrEmpty()) "" else DateHelper.reformatDate(
            date,
            "yyyy-MM-dd'T'HH:mm:ss",
            "EEE, MMM dd"
        )!!
    }

    /**
     * A null facilityName, departmentName or departmentCode is written as the literal text "null";
     * the facility goes on the first line and the department name and code on the second.
     */
    fun getLocationText(): String {
        return "$facilityName\n$departmentName $departmentCode"
    }

    /**
     * The HHmm pattern gives 24-hour digits with no colon, so a start at 14:30 and an end at 22:00
     * become "1430 - 2200".
     */
    fun getActualTimeTextIn24HoursFormat(): String {
        return if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) ""
        else DateHelper.reformatDate(
                startTime,
                "yyyy-MM-dd'T'HH:mm:ss",
                "HHmm"
            ) + " - " + DateHelper.reformatDate(
            endTime,
            "yyyy-MM-dd'T'HH:mm:ss",
            "HHmm"
        )
    }
}
