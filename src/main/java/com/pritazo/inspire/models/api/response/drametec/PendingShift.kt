package com.pritazo.inspire.models.api.response.drametec

import com.google.gson.annotations.SerializedName
import app.json.DateHelper

/**
 * Data class representing a pending shift from the API response
 *
 * @see ShiftMember
 */
data class PendingShift(
    @SerializedName("id")
    val id: String?,
    
    @SerializedName("username")
    val username: String?,
    
    @SerializedName("scheduleId")
    val scheduleId: String?,
    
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
    
    @SerializedName("staffId")
    val staffId: Int?,
    
    @SerializedName("shiftCode")
    val shiftCode: String?,
    
    @SerializedName("shiftDescription")
    val shiftDescription: String?,
    
    @SerializedName("skillId")
    val skillId: Int?,
    
    @SerializedName("skill")
    val skill: String?,
    
    @SerializedName("shiftMembers")
    val shiftMembers: List<ShiftMember>?,
    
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
    
    @SerializedName("productiveType")
    val productiveType: String?
) {
    /**
     * Get formatted date for display
     * Converts from ISO format to "EEE, MMM dd" format
     */
    fun getDateText(): String {
        // A null or empty date returns "" without calling DateHelper.
        return if (date.isNullOrEmpty()) {
            ""
        } else {
            DateHelper.reformatDate(date, "yyyy-MM-dd'T'HH:mm:ss", "EEE, MMM dd")!!
        }
    }

    /**
     * Get formatted time for display
     * Converts from ISO format to "hh:mm a" format
     */
    fun getTimeText(): String {
        // Both times must be present. If either is missing, the result is an empty string rather
        // than a half range.
        return if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) {
            ""
        } else {
            // A start at 07:00:00 and an end at 19:30:00 give "07:00 AM - 07:30 PM".
            val start = DateHelper.reformatDate(startTime, "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a")
            val end = DateHelper.reformatDate(endTime, "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a")
            "$start - $end"
        }
    }

    /**
     * Get formatted location for display
     */
    fun getLocationText(): String {
        // Kotlin string templates print a null field as "null", and the department name and code
        // share the second line.
        return "$facilityName\n$departmentName $departmentCode"
    }

    /**
     * Get the actual time in 24-hours (HHmm) format
     * Validates both actual start and end times exist
     *
     * @return Formatted time string like "0700 - 1530" or empty string
     */
    fun getActualTimeTextIn24HoursFormat(): String {
        // Return empty if either actual time is missing
        if (actualStartTime.isNullOrEmpty() || actualEndTime.isNullOrEmpty()) {
            return ""
        }

        // Convert ISO format to 24-hour format (HHmm), falling back to "hh:mm a" input
        var actualStart: String? = DateHelper.reformatDate(
            actualStartTime,
            "yyyy-MM-dd'T'HH:mm:ss",
            "HHmm"
        )!!
        // An empty result means the ISO pattern did not match, so the value is parsed again as a
        // 12-hour time; for example, "07:00 AM" becomes "0700".
        if (actualStart.isNullOrEmpty()) {
            actualStart = DateHelper.reformatDate(actualStartTime, "hh:mm a", "HHmm")
        }

        var actualEnd: String? = DateHelper.reformatDate(
            actualEndTime,
            "yyyy-MM-dd'T'HH:mm:ss",
            "HHmm"
        )!!
        // This applies the same fallback to the end time, so "03:30 PM" becomes "1530".
        if (actualEnd.isNullOrEmpty()) {
            actualEnd = DateHelper.reformatDate(actualEndTime, "hh:mm a", "HHmm")
        }

        return "$actualStart - $actualEnd"
    }
}
