/*
 * Holds one shift assignment that Gson deserializes from JSON, and derives display strings and a
 * timing check from its raw timestamp text. The date, startTime, endTime, actualStartTime and
 * actualEndTime fields are all read with the pattern yyyy-MM-dd'T'HH:mm:ss through DateHelper. The
 * computed properties reformat them into day, 12-hour and 24-hour text, and isWithin12Hours merges
 * date and startTime into one instant. Except for locationText, each derived value returns an
 * empty string or false when a field it needs is null or empty.
 */
package com.pritazo.inspire.models.api.response.drametec

import com.google.gson.annotations.SerializedName
import app.json.DateHelper
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Every property is nullable and mapped by its SerializedName key, so a key missing from the
 * response leaves that property null instead of failing the parse.
 */
data class Assignment(

    @SerializedName("id")
    val id: String?,

    @SerializedName("staffId")
    val staffId: Int?,

    @SerializedName("username")
    val username: String?,

    @SerializedName("firstName")
    val firstName: String?,

    @SerializedName("lastName")
    val lastName: String?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("tenantId")
    val tenantId: String?,

    @SerializedName("facilityId")
    val facilityId: Int?,

    @SerializedName("coid")
    val coid: String?,

    @SerializedName("facilityName")
    val facilityName: String?,

    @SerializedName("facilityCoId")
    val facilityCoId: String?,

    @SerializedName("departmentId")
    val departmentId: Int?,

    @SerializedName("departmentName")
    val departmentName: String?,

    @SerializedName("departmentCode")
    val departmentCode: String?,

    @SerializedName("departmentShiftId")
    val departmentShiftId: Int?,

    @SerializedName("needId")
    val needId: String?,

    @SerializedName("shiftCode")
    val shiftCode: String?,

    @SerializedName("shiftDescription")
    val shiftDescription: String?,

    @SerializedName("skillId")
    val skillId: Int?,

    @SerializedName("skill")
    val skill: String?,

    @SerializedName("productiveTypeId")
    val productiveTypeId: Int?,

    @SerializedName("productiveType")
    val productiveType: String?,

    @SerializedName("date")
    val date: String?,

    @SerializedName("startTime")
    val startTime: String?,

    @SerializedName("endTime")
    val endTime: String?,

    @SerializedName("actualStartTime")
    val actualStartTime: String?,

    @SerializedName("actualEndTime")
    val actualEndTime: String?,

    @SerializedName("hours")
    val hours: Int?,

    @SerializedName("minutes")
    val minutes: Int?,

    @SerializedName("selfScheduled")
    val selfScheduled: Boolean?,

    @SerializedName("canRequest")
    val canRequest: Boolean?,

    @SerializedName("overtimeShift")
    val overtimeShift: Boolean?,

    @SerializedName("needComment")
    val needComment: String?,

    @SerializedName("premiumLaborLevel")
    val premiumLaborLevel: Boolean?,

    @SerializedName("shiftMembers")
    val shiftMembers: List<ShiftMember>?,

    @SerializedName("surgicalCases")
    val surgicalCases: List<SurgicalCases>?,

    @SerializedName("isTradableShift")
    val isTradableShift: Boolean?,

    @SerializedName("isWeekend")
    val isWeekend: Boolean?

){


    // Combines the day of `date` with the time of day of `startTime` and compares it to now.
    fun isWithin12Hours(): Boolean {
        // Returns false unless both date and startTime are non-null and non-empty.
        date?.let { dateText ->
            if (dateText.isNotEmpty()) {
                startTime?.let { timeText ->
                    if (timeText.isNotEmpty()){
                        // This local date shadows the property, and only its calendar day survives
                        // because the hour, minute and second are overwritten below.
                        val date = DateHelper.parseDate(dateText, "yyyy-MM-dd'T'HH:mm:ss")
                        val time = DateHelper.parseDate(timeText, "yyyy-MM-dd'T'HH:mm:ss")

                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = date.time

                        val timeCalendar = Calendar.getInstance()
                        timeCalendar.timeInMillis = time.time
                        // Milliseconds are not copied from startTime, so they stay as parsed from
                        // date.
                        calendar.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY))
                        calendar.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE))
                        calendar.set(Calendar.SECOND, timeCalendar.get(Calendar.SECOND))

                        // The difference is positive while the shift start lies ahead and negative
                        // once it has passed.
                        val diffInMilis = calendar.timeInMillis - Date().time
                        // toHours truncates toward zero, so a start 11h59m ahead gives 11 and
                        // true, and one 12h30m ahead gives 12 and false. A shift that started 30
                        // minutes ago gives -1,800,000 ms, which converts to 0, so it also returns
                        // true.
                        return TimeUnit.MILLISECONDS.toHours(diffInMilis) < 12
                    }
                }
            }
        }

        return false
    }

    val dateText: String
        get() {
            date?.let { dateText ->
                if (dateText.isNotEmpty())
                    // The !! throws NullPointerException if reformatDate yields null for this
                    // text.
                    return DateHelper.reformatDate(dateText, "yyyy-MM-dd'T'HH:mm:ss", "EEE, MMM dd")!!
            }
            return ""
        }

    val locationText: String
        get() {
            // Kotlin templates render a null field as the text null; the facility goes on the
            // first line and the department name and code on the second.
            return "$facilityName\n$departmentName $departmentCode"
        }

    val timeText: String
        get() {
            startTime?.let { starTime ->
                if (starTime.isNotEmpty()) {
                    endTime?.let { endTime ->
                        if (endTime.isNotEmpty())
                            // The hh:mm a pattern gives a 12-hour clock with an AM/PM marker, so
                            // 19:00 shows as 07:00 PM. Start and end must both be non-empty,
                            // otherwise the result is empty.
                            return "${DateHelper.reformatDate(starTime, "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a")} - ${DateHelper.reformatDate(endTime, "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a")}"
                    }
                }
            }
            return ""
        }

    val actualTimeText: String
        get() {
            actualStartTime?.let { starTime ->
                if (starTime.isNotEmpty()) {
                    actualEndTime?.let { endTime ->
                        if (endTime.isNotEmpty())
                            // Works like timeText but reads the actual clocked times, and stays
                            // empty unless both are present.
                            return "${DateHelper.reformatDate(starTime, "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a")} - ${DateHelper.reformatDate(endTime, "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a")}"
                    }
                }
            }
            return ""
        }

    val actualTimeTextIn24HoursFormat: String
        get() {
            actualStartTime?.let { starTime ->
                if (starTime.isNotEmpty()) {
                    actualEndTime?.let { endTime ->
                        if (endTime.isNotEmpty())
                            // HHmm is a 24-hour clock with no separator, so a shift from 07:30 to
                            // 19:00 yields 0730 - 1900.
                            return "${DateHelper.reformatDate(starTime, "yyyy-MM-dd'T'HH:mm:ss", "HHmm")} - ${DateHelper.reformatDate(endTime, "yyyy-MM-dd'T'HH:mm:ss", "HHmm")}"
                    }
                }
            }
            return ""
        }

}
