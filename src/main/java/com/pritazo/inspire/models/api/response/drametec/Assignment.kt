package com.pritazo.inspire.models.api.response.drametec

import com.google.gson.annotations.SerializedName as c_2
import app.json.DateHelper
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

data class Assignment(

    @c_2("id")
    val id: String?,

    @c_2("staffId")
    val staffId: Int?,

    @c_2("username")
    val username: String?,

    @c_2("firstName")
    val firstName: String?,

    @c_2("lastName")
    val lastName: String?,

    @c_2("status")
    val status: String?,

    @c_2("tenantId")
    val tenantId: String?,

    @c_2("facilityId")
    val facilityId: Int?,

    @c_2("coid")
    val coid: String?,

    @c_2("facilityName")
    val facilityName: String?,

    @c_2("facilityCoId")
    val facilityCoId: String?,

    @c_2("departmentId")
    val departmentId: Int?,

    @c_2("departmentName")
    val departmentName: String?,

    @c_2("departmentCode")
    val departmentCode: String?,

    @c_2("departmentShiftId")
    val departmentShiftId: Int?,

    @c_2("needId")
    val needId: String?,

    @c_2("shiftCode")
    val shiftCode: String?,

    @c_2("shiftDescription")
    val shiftDescription: String?,

    @c_2("skillId")
    val skillId: Int?,

    @c_2("skill")
    val skill: String?,

    @c_2("productiveTypeId")
    val productiveTypeId: Int?,

    @c_2("productiveType")
    val productiveType: String?,

    @c_2("date")
    val date: String?,

    @c_2("startTime")
    val startTime: String?,

    @c_2("endTime")
    val endTime: String?,

    @c_2("actualStartTime")
    val actualStartTime: String?,

    @c_2("actualEndTime")
    val actualEndTime: String?,

    @c_2("hours")
    val hours: Int?,

    @c_2("minutes")
    val minutes: Int?,

    @c_2("selfScheduled")
    val selfScheduled: Boolean?,

    @c_2("canRequest")
    val canRequest: Boolean?,

    @c_2("overtimeShift")
    val overtimeShift: Boolean?,

    @c_2("needComment")
    val needComment: String?,

    @c_2("premiumLaborLevel")
    val premiumLaborLevel: Boolean?,

    @c_2("shiftMembers")
    val shiftMembers: List<ShiftMember>?,

    @c_2("surgicalCases")
    val surgicalCases: List<SurgicalCases>?,

    @c_2("isTradableShift")
    val isTradableShift: Boolean?,

    @c_2("isWeekend")
    val isWeekend: Boolean?

){


    // Combines the day of `date` with the time of day of `startTime` and compares it to now.
    fun isWithin12Hours(): Boolean {
        // A null or empty `date` or `startTime` skips the comparison and falls through to false.
        date?.let { dateText ->
            if (dateText.isNotEmpty()) {
                startTime?.let { timeText ->
                    if (timeText.isNotEmpty()){
                        val date = DateHelper.parseDate(dateText, "yyyy-MM-dd'T'HH:mm:ss")
                        val time = DateHelper.parseDate(timeText, "yyyy-MM-dd'T'HH:mm:ss")

                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = date.time

                        val timeCalendar = Calendar.getInstance()
                        timeCalendar.timeInMillis = time.time
                        // Only hour, minute and second are copied from startTime, so the
                        // milliseconds of the `date` value stay in the result. Both calendars use
                        // the device's default time zone.
                        calendar.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY))
                        calendar.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE))
                        calendar.set(Calendar.SECOND, timeCalendar.get(Calendar.SECOND))

                        // toHours truncates toward zero, so 12h59m ahead gives 12 and returns
                        // false, while 11h59m ahead gives 11 and returns true. A start already in
                        // the past gives a negative difference, so it also returns true.
                        val diffInMilis = calendar.timeInMillis - Date().time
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
                    // The `!!` makes a null from reformatDate throw rather than produce an empty
                    // label. A null or empty `date` gives "".
                    return DateHelper.reformatDate(dateText, "yyyy-MM-dd'T'HH:mm:ss", "EEE, MMM dd")!!
            }
            return ""
        }

    val locationText: String
        get() {
            // String templates print a null field as the text "null".
            return "$facilityName\n$departmentName $departmentCode"
        }

    val timeText: String
        get() {
            startTime?.let { starTime ->
                if (starTime.isNotEmpty()) {
                    endTime?.let { endTime ->
                        if (endTime.isNotEmpty())
                            // Both ends must be non-empty, or "" is returned and no half range is
                            // shown. The range reads like "07:00 PM - 07:30 AM".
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
                            // A 24-hour clock with no separator, such as "1900 - 0730".
                            return "${DateHelper.reformatDate(starTime, "yyyy-MM-dd'T'HH:mm:ss", "HHmm")} - ${DateHelper.reformatDate(endTime, "yyyy-MM-dd'T'HH:mm:ss", "HHmm")}"
                    }
                }
            }
            return ""
        }

}
