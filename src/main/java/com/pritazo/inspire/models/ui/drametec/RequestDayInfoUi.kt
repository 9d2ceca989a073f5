/*
 * Holds one requested day's timestamp and start time, and merges a clock time such as "2:15 PM"
 * into that day so startTime ends up in the same "yyyy-MM-dd'T'HH:mm:ss" pattern as date.
 */
package com.pritazo.inspire.models.ui.drametec

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import logging.Logger

const val DEFAULT_HOURS = "12"

data class RequestDayInfoUi(
    val date: String,
    var startTime: String = "",
    var hours: String = DEFAULT_HOURS
) : Comparable<RequestDayInfoUi> {
    /**
     * Takes the day from date and the hour, minute and AM/PM from startTime; if either string
     * fails to parse, the ParseException is logged and startTime keeps its old value.
     */
    fun setStartTimeInFormat(startTime: String) {
        try {
            val newCalendar = Calendar.getInstance()
            val currentDate = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss",
                Locale.ENGLISH
            ).parse(date)

            val newTime = Calendar.getInstance()
            SimpleDateFormat(
                "h:mm a",
                Locale.ENGLISH
            ).parse(startTime)?.let {
                newTime.time = it

                currentDate?.let {
                    newCalendar.time = currentDate

                    // HOUR is the 0–11 field, so AM_PM must be copied too: "12:00 PM" gives HOUR 0
                    // with PM, which resolves to 12:00; seconds come from date.
                    newCalendar.set(Calendar.HOUR, newTime.get(Calendar.HOUR))
                    newCalendar.set(Calendar.MINUTE, newTime.get(Calendar.MINUTE))
                    newCalendar.set(Calendar.AM_PM, newTime.get(Calendar.AM_PM))
                }

                this.startTime = SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss",
                    Locale.ENGLISH
                ).format(newCalendar.time)
            }
        } catch (e: ParseException) {
            Logger.error(e.message ?: "")
        }
    }

    /**
     * Compares the raw strings, which is chronological only while both dates use the same
     * zero-padded pattern.
     */
    override fun compareTo(other: RequestDayInfoUi): Int = date.compareTo(other.date)
}
