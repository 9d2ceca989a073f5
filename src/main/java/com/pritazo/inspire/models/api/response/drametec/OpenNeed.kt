package com.pritazo.inspire.models.api.response.drametec

import com.google.gson.annotations.SerializedName as JsonKey
import app.json.DateHelper

data class OpenNeed(
    @JsonKey("id") val id: String?,
    @JsonKey("tenantId") val tenantId: String?,
    @JsonKey("facilityId") val facilityId: Int?,
    @JsonKey("coid") val coid: String?,
    @JsonKey("facilityName") val facilityName: String?,
    @JsonKey("departmentId") val departmentId: Int?,
    @JsonKey("departmentName") val departmentName: String?,
    @JsonKey("departmentCode") val departmentCode: String?,
    @JsonKey("departmentShiftId") val departmentShiftId: Int?,
    @JsonKey("type") val type: String?,
    @JsonKey("shiftCode") val shiftCode: String?,
    @JsonKey("skillId") val skillId: Int?,
    @JsonKey("skill") val skill: String?,
    @JsonKey("date") val date: String?,
    @JsonKey("startTime") val startTime: String?,
    @JsonKey("endTime") val endTime: String?,
    @JsonKey("needStatusId") val needStatusId: Int?,
    @JsonKey("needStatus") val needStatus: String?,
    @JsonKey("shiftMembers") val shiftMembers: List<ShiftMember>?,
    @JsonKey("startDate") val startDate: String?,
    @JsonKey("endDate") val endDate: String?,
    @JsonKey("shiftStartTime") val shiftStartTime: String?,
    @JsonKey("shiftEndTime") val shiftEndTime: String?,
    @JsonKey("isPartial") val isPartial: Boolean?,
    @JsonKey("premiumLaborLevel") val premiumLaborLevel: Boolean?,
) {
    /**
     * Returns empty unless both startTime and endTime are set. Each is read as
     * yyyy-MM-dd'T'HH:mm:ss and shown as 12-hour time, so 19:30 becomes "07:30 PM".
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
     * A null or empty date returns an empty string instead of being parsed.
     */
    fun getDateText(): String {
        return if (date.isNullOrEmpty()) "" else DateHelper.reformatDate(
            date,
            "yyyy-MM-dd'T'HH:mm:ss",
            "EEE, MMM dd"
        )!!
    }

    /**
     * Kotlin string templates print a null name as the text "null".
     */
    fun getLocationText(): String {
        return "$facilityName\n$departmentName $departmentCode"
    }

    /**
     * Same inputs as getTimeText, shown as 24-hour digits with no colon, so a 19:30 start gives
     * "1930". Both ends must be set, else the result is empty.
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
