/*
 * Holds one request record that Gson decodes from JSON, with every field nullable, and turns its
 * timestamp strings into display text. Each text method returns an empty string when its input is
 * null or empty, and otherwise passes it to DateHelper.reformatDate with a fixed input pattern.
 */
package com.pritazo.inspire.models.api.response.drametec

import com.google.gson.annotations.SerializedName
import app.json.DateHelper

/**
 * Each SerializedName value equals its property name, so renaming a property leaves its JSON key
 * unchanged.
 */
data class Request(

    @SerializedName(value = "id") val id: String?,
    @SerializedName(value = "username") val username: String?,
    @SerializedName(value = "requestId") val requestId: String?,
    @SerializedName(value = "firstName") val firstName: String?,
    @SerializedName(value = "lastName") val lastName: String?,
    @SerializedName(value = "status") val status: String?,
    @SerializedName(value = "tenantId") val tenantId: String?,
    @SerializedName(value = "facilityId") val facilityId: Int?,
    @SerializedName(value = "coid") val coid: String?,
    @SerializedName(value = "facilityName") val facilityName: String?,
    @SerializedName(value = "departmentId") val departmentId: Int?,
    @SerializedName(value = "departmentName") val departmentName: String?,
    @SerializedName(value = "departmentCode") val departmentCode: String?,
    @SerializedName(value = "departmentShiftId") val departmentShiftId: Int?,
    @SerializedName(value = "shiftCode") val shiftCode: String?,
    @SerializedName(value = "shiftDescription") val shiftDescription: String?,
    @SerializedName(value = "productiveTypeId") val productiveTypeId: Int?,
    @SerializedName(value = "productiveType") val productiveType: String?,
    @SerializedName(value = "date") val date: String?,
    @SerializedName(value = "startTime") val startTime: String?,
    @SerializedName(value = "endTime") val endTime: String?,
    @SerializedName(value = "hours") val hours: Int?,
    @SerializedName(value = "minutes") val minutes: Int?,
    @SerializedName(value = "comment") val comment: String?
) {
    fun getDateText(): String {
        // The isNullOrEmpty check also smart-casts date to non-null for the call below.
        return if (date.isNullOrEmpty()) {
            ""
        } else {
            // The output pattern asks for a short weekday, a short month and a two-digit day, with
            // no year or time.
            DateHelper.reformatDate(date, "yyyy-MM-dd'T'HH:mm:ss", "EEE, MMM dd")
        }
    }

    fun getTimeText(): String {
        // If either end is missing, no partial range is shown. Otherwise both ends use the 12-hour
        // pattern 'hh:mm a' and are joined with ' - '.
        return if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) {
            ""
        } else {
            "${DateHelper.reformatDate(startTime, "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a")} - ${DateHelper.reformatDate(endTime, "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a")}"
        }
    }
}
