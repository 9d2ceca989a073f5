package com.pritazo.inspire.models.api.response.drametec

import com.google.gson.annotations.SerializedName as c_2
import app.json.DateHelper
import java.util.Calendar
import java.util.Date

/**
 * Every field is nullable; the time fields are parsed as yyyy-MM-dd'T'HH:mm:ss.
 */
data class SelfScheduleNeed(
    @c_2("id")
    val id: String?,
    @c_2("tenantId")
    val tenantId: String?,
    @c_2("facilityId")
    val facilityId: Int?,
    @c_2("coid")
    val coid: String?,
    @c_2("facilityName")
    val facilityName: String?,
    @c_2("departmentId")
    val departmentId: Int?,
    @c_2("departmentName")
    val departmentName: String?,
    @c_2("departmentCode")
    val departmentCode: String?,
    @c_2("departmentShiftId")
    val departmentShiftId: Int?,
    @c_2("dayOfWeek")
    val dayOfWeek: String?,
    @c_2("partOfDay")
    val partOfDay: String?,
    @c_2("skillId")
    val skillId: Int?,
    @c_2("skill")
    val skill: String?,
    @c_2("startTime")
    val startTime: String?,
    @c_2("endTime")
    val endTime: String?,
    @c_2("shiftCode")
    val shiftCode: String?,
    @c_2("shiftDescription")
    val shiftDescription: String?,
    @c_2("date")
    val date: String?,
    @c_2("target")
    val target: Int?,
    @c_2("offset")
    val offset: Int?,
    @c_2("productiveType")
    val productiveType: String?,
    @c_2("shiftMembers")
    val shiftMembers: List<ShiftMember>?
) {
    /**
     * Built from the offset-adjusted times, so it can differ from timeText. Without both times it
     * is just the shift code.
     */
    val description: String
        get() {
            val startTime = actualStartTime
            val endTime = actualEndTime
            return if (startTime.isNotEmpty() && endTime.isNotEmpty()) {
                val startTimeFormat = "hh:mm a"
                val startTimeReformat = DateHelper.reformatDate(startTime, "yyyy-MM-dd'T'HH:mm:ss", startTimeFormat)
                val endTimeReformat = DateHelper.reformatDate(endTime, "yyyy-MM-dd'T'HH:mm:ss", startTimeFormat)
                "$shiftCode $startTimeReformat - $endTimeReformat"
            } else {
                "$shiftCode"
            }
        }


    /**
     * Empty when startTime is missing. Otherwise it is shifted by offset minutes, e.g.
     * ...T14:00:00 with offset 90 gives ...T15:30:00.
     */
    val actualStartTime: String
        get() {
            return if (!startTime.isNullOrEmpty()) {
                getTimeWithOffset(startTime, offset)
            } else {
                ""
            }
        }

    val actualEndTime: String
        get() {
            return if (!endTime.isNullOrEmpty()) {
                getTimeWithOffset(endTime, offset)
            } else {
                ""
            }
        }

    /**
     * Empty unless both adjusted times exist. Uses a 24-hour clock with no colon, e.g. "0700 -
     * 1930".
     */
    val actualTimeText: String
        get() {
            val startTime = actualStartTime
            val endTime = actualEndTime
            return if (startTime.isEmpty() || endTime.isEmpty()) {
                ""
            } else {
                val startTimeReformat = DateHelper.reformatDate(startTime, "yyyy-MM-dd'T'HH:mm:ss", "HHmm")
                val endTimeReformat = DateHelper.reformatDate(endTime, "yyyy-MM-dd'T'HH:mm:ss", "HHmm")
                "$startTimeReformat - $endTimeReformat"
            }
        }

    /**
     * A null name or code appears as the text "null".
     */
    val locationText: String
        get() = "$facilityName\n$departmentName $departmentCode"

    /**
     * Uses the raw times and ignores offset.
     */
    val timeText: String
        get() {
            return if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) {
                ""
            } else {
                val startTimeReformat = DateHelper.reformatDate(startTime, "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a")
                val endTimeReformat = DateHelper.reformatDate(endTime, "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a")
                "$startTimeReformat - $endTimeReformat"
            }
        }

    // Shifts the given time by the offset in minutes
    private fun getTimeWithOffset(time: String, offset: Int?): String {
        // A null offset returns the string unparsed and unreformatted.
        if (offset == null)
            return time

        val date = DateHelper.parseDate(time, "yyyy-MM-dd'T'HH:mm:ss")

        val calendar = DateHelper.calendarFromMillis(date.time)
        // A negative offset moves the time earlier, and crossing midnight changes the date part.
        calendar.add(Calendar.MINUTE, offset)

        return DateHelper.formatDate(
            Date(calendar.timeInMillis),
            "yyyy-MM-dd'T'HH:mm:ss"
        )!!
    }
}
