/*
 * Holds one open shift need that Gson builds from a scheduling response, with its facility,
 * department, skill, shift times and assigned members. Computed properties turn the raw startTime
 * and endTime strings into display text. actualStartTime and actualEndTime pass each time through
 * getTimeWithOffset, which adds offset minutes. description and actualTimeText build on those
 * shifted values, while timeText formats the raw, unshifted times. Every time string is read with
 * the pattern yyyy-MM-dd'T'HH:mm:ss, and each property is recomputed on every access because
 * nothing is cached.
 */
package com.pritazo.inspire.models.api.response.drametec

import com.google.gson.annotations.SerializedName
import app.json.DateHelper
import java.util.Calendar
import java.util.Date

data class SelfScheduleNeed(
    @SerializedName("id")
    val id: String?,
    @SerializedName("tenantId")
    val tenantId: String?,
    @SerializedName("facilityId")
    val facilityId: Int?,
    @SerializedName("coid")
    val coid: String?,
    @SerializedName("facilityName")
    val facilityName: String?,
    @SerializedName("departmentId")
    val departmentId: Int?,
    @SerializedName("departmentName")
    val departmentName: String?,
    @SerializedName("departmentCode")
    val departmentCode: String?,
    @SerializedName("departmentShiftId")
    val departmentShiftId: Int?,
    @SerializedName("dayOfWeek")
    val dayOfWeek: String?,
    @SerializedName("partOfDay")
    val partOfDay: String?,
    @SerializedName("skillId")
    val skillId: Int?,
    @SerializedName("skill")
    val skill: String?,
    @SerializedName("startTime")
    val startTime: String?,
    @SerializedName("endTime")
    val endTime: String?,
    @SerializedName("shiftCode")
    val shiftCode: String?,
    @SerializedName("shiftDescription")
    val shiftDescription: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("target")
    val target: Int?,
    @SerializedName("offset")
    val offset: Int?,
    @SerializedName("productiveType")
    val productiveType: String?,
    @SerializedName("shiftMembers")
    val shiftMembers: List<ShiftMember>?
) {
    /**
     * Shows the shift code followed by the shifted start and end in 12-hour form, for example code
     * D12 with offset 60 on 07:00:00 and 19:00:00 gives "D12 08:00 AM - 08:00 PM". If either time
     * is missing, only the code is shown, and a null code prints as the text null.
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
     * Is empty when startTime is null or empty, so callers test isEmpty rather than null.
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
     * Gives the shifted times in 24-hour HHmm form, for example "0700 - 1900", and is empty unless
     * both shifted times exist.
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
     * Null names or codes are interpolated as the text null.
     */
    val locationText: String
        get() = "$facilityName\n$departmentName $departmentCode"

    /**
     * Unlike actualTimeText, this formats the raw times without applying offset.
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
        // A null offset skips parsing, so the string comes back exactly as received.
        if (offset == null)
            return time

        val date = DateHelper.parseDate(time, "yyyy-MM-dd'T'HH:mm:ss")

        val calendar = DateHelper.calendarFromMillis(date.time)
        // Calendar carries the overflow into the date, so an offset of -60 on 00:30:00 gives
        // 23:30:00 on the previous day.
        calendar.add(Calendar.MINUTE, offset)

        return DateHelper.formatDate(
            Date(calendar.timeInMillis),
            "yyyy-MM-dd'T'HH:mm:ss"
        )!!
    }
}
