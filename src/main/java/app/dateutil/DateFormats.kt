/*
 * Builds English date and date-time strings from kotlinx.datetime values, parses ISO dates, tidies
 * hyphens in text and finds the Activity behind a Context. The public format functions each hand a
 * date to one of the lazily built formats below, and the ordinal variants then patch the day
 * number in the finished string. Each format is built on first use and shared after that, so none
 * has to be set up before another. The ordinal rule appears in four places and must be kept the
 * same in all of them.
 */
package app.dateutil

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.DayOfWeekNames
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.format.Padding
import kotlinx.datetime.format.char
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.LocalDate as JavaLocalDate

/**
 * The teens are checked first, so 11, 12 and 13 get "th" rather than "st", "nd" or "rd"; for
 * example 22 gives "nd" and 12 gives "th".
 */
fun ordinalSuffix(date: LocalDate): String {
    val day = date.dayOfMonth

    return when {
        day in 11..13 -> "th"
        day % 10 == 1 -> "st"
        day % 10 == 2 -> "nd"
        day % 10 == 3 -> "rd"
        else -> "th"
    }
}

/**
 * Only the day followed by a comma is swapped, because the year is never followed by one;
 * 2024-01-05 gives "Fri, January 5, 2024" and then "Fri, January 5th, 2024".
 */
fun formatDateWithOrdinal(date: LocalDate): String {
    val d = date.dayOfMonth
    val ordinal = when {
        d in 11..13 -> "${d}th"
        d % 10 == 1 -> "${d}st"
        d % 10 == 2 -> "${d}nd"
        d % 10 == 3 -> "${d}rd"
        else -> "${d}th"
    }
    return date.format(longDateFormatAlt).replace("$d,", "$ordinal,")
}

/**
 * The word-boundary regex keeps a day such as 20 from matching inside the year 2020.
 */
fun formatDateTimeWithOrdinal(date: LocalDateTime): String {
    val day = date.dayOfMonth
    val ordinal = when {
        day in 11..13 -> "${day}th"
        day % 10 == 1 -> "${day}st"
        day % 10 == 2 -> "${day}nd"
        day % 10 == 3 -> "${day}rd"
        else -> "${day}th"
    }
    val base = date.format(monthDayYearFormat)
    return base.replace(Regex("\\b$day\\b"), ordinal)
}

/**
 * Gives dates such as "Jan 5, 2024".
 */
fun formatShortDate(date: LocalDate): String {
    return shortDateFormat.format(date)
}

/**
 * Gives the weekday as well, as in "Fri, Jan 5, 2024".
 */
fun formatMediumDate(date: LocalDate): String {
    return numericDayMonthYearFormat.format(date)
}

/**
 * Gives no year, as in "Fri, Jan 5".
 */
fun formatNumericDateLabel(date: LocalDate): String {
    return mediumDateFormat.format(date)
}

/**
 * A null receiver gives "N/A" rather than throwing; 2024-01-05 gives "Fri, Jan 5th, 2024".
 */
fun LocalDate?.formatDateLabel(): String {
    if (this == null) {
        return "N/A"
    }
    // Swap the enum month name for the formatted one and add the ordinal suffix to the day
    val numericDate = format(longDayMonthYearFormat)
    val monthDay = dayOfMonth
    val suffix = ordinalSuffix(this)
    // Index 1 is the abbreviated month, because the formatted string splits on spaces into
    // weekday, month, day and year.
    val monthFormatted = format(numericDayMonthYearFormat).split(" ")[1]
    var result = numericDate.replace(Regex("\\b${month.name}\\b"), monthFormatted)
    result = result.replace(Regex("\\b${monthDay}\\b"), "$monthDay$suffix")
    return result
}

/**
 * The time is set to midnight.
 */
fun LocalDate.toDateTime(): LocalDateTime {
    return LocalDateTime(year, month, dayOfMonth, 0, 0)
}

/**
 * Goes through java.time and pads to two digits, so 2024-01-05 gives "01/05/2024".
 */
fun formatNumericDate(date: LocalDate): String {
    val javaDate = JavaLocalDate.of(date.year, date.monthNumber, date.dayOfMonth)
    val formatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
    return javaDate.format(formatter)
}

// "EEE, MMM d, yyyy"
val longDayMonthYearFormat by lazy { buildNumericDayMonthYearFormat() }

// "MMM d, yyyy"
val shortDateFormat by lazy { buildShortDateFormat() }

// "EEE, MMM d"
private val mediumDateFormat by lazy { buildMediumDateFormat() }

// "EEE, MMM d, yyyy"
private val numericDayMonthYearFormat by lazy { buildNumericDayMonthYearFormat() }

// "EEE, MMMM d, yyyy"
private val longDateFormatAlt by lazy { buildLongDayMonthYearPattern() }

// "EEE, MMMM d, yyyy" for date-times
private val monthDayYearFormat by lazy { buildDayMonthYearPattern() }

// "EEE, MMM d, hh:mm a"
val fullDateTimeFormat by lazy { buildFullDateTimeFormat() }

// "MMM d, yyyy, HH:mm"
val dateTimeFormat by lazy { buildDateTimeFormat() }

// "MMM d, yyyy, hh:mm a"
val dateTimeAmPmFormat by lazy { buildDateTimeAmPmFormat() }


/**
 * Uses the full month name, giving "Fri, January 5, 2024".
 */
private fun buildLongDayMonthYearPattern(): DateTimeFormat<LocalDate> {
    return LocalDate.Format {
        dayOfWeek(DayOfWeekNames.ENGLISH_ABBREVIATED)
        char(',')
        appendSpace()
        monthName(MonthNames.ENGLISH_FULL)
        appendSpace()
        dayOfMonth(Padding.NONE)
        char(',')
        appendSpace()
        year()
    }
}

/**
 * Same layout as the LocalDate version, but for date-times; any time of day is left out of the
 * output.
 */
private fun buildDayMonthYearPattern(): DateTimeFormat<LocalDateTime> {
    return LocalDateTime.Format {
        dayOfWeek(DayOfWeekNames.ENGLISH_ABBREVIATED)
        char(',')
        appendSpace()
        monthName(MonthNames.ENGLISH_FULL)
        appendSpace()
        dayOfMonth(Padding.NONE)
        char(',')
        appendSpace()
        year()
    }
}

private fun buildNumericDayMonthYearFormat(): DateTimeFormat<LocalDate> {
    return LocalDate.Format {
        dayOfWeek(DayOfWeekNames.ENGLISH_ABBREVIATED)
        char(',')
        appendSpace()
        monthName(MonthNames.ENGLISH_ABBREVIATED)
        appendSpace()
        dayOfMonth(Padding.NONE)
        char(',')
        appendSpace()
        year()
    }
}

// "MMM d, yyyy, HH:mm"
private fun buildDateTimeFormat(): DateTimeFormat<LocalDateTime> {
    return LocalDateTime.Format {
        monthName(MonthNames.ENGLISH_ABBREVIATED)
        appendSpace()
        dayOfMonth(Padding.NONE)
        char(',')
        appendSpace()
        year()
        char(',')
        appendSpace()
        hour()
        char(':')
        minute()
    }
}


// "MMM d, yyyy, hh:mm a"
private fun buildDateTimeAmPmFormat(): DateTimeFormat<LocalDateTime> {
    return LocalDateTime.Format {
        monthName(MonthNames.ENGLISH_ABBREVIATED)
        appendSpace()
        dayOfMonth(Padding.NONE)
        char(',')
        appendSpace()
        year()
        char(',')
        appendSpace()
        amPmHour()
        char(':')
        minute()
        appendSpace()
        amPmMarker("AM", "PM")
    }
}

// "EEE, MMM d, hh:mm a"
private fun buildFullDateTimeFormat(): DateTimeFormat<LocalDateTime> {
    return LocalDateTime.Format {
        dayOfWeek(DayOfWeekNames.ENGLISH_ABBREVIATED)
        char(',')
        appendSpace()
        monthName(MonthNames.ENGLISH_ABBREVIATED)
        appendSpace()
        dayOfMonth(Padding.NONE)
        char(',')
        appendSpace()
        amPmHour()
        char(':')
        minute()
        appendSpace()
        amPmMarker("AM", "PM")
    }
}


private fun buildShortDateFormat(): DateTimeFormat<LocalDate> {
    return LocalDate.Format {
        monthName(MonthNames.ENGLISH_ABBREVIATED)
        appendSpace()
        dayOfMonth(Padding.NONE)
        char(',')
        appendSpace()
        year()
    }
}

private fun buildMediumDateFormat(): DateTimeFormat<LocalDate> {
    return LocalDate.Format {
        dayOfWeek(DayOfWeekNames.ENGLISH_ABBREVIATED)
        char(',')
        appendSpace()
        monthName(MonthNames.ENGLISH_ABBREVIATED)
        appendSpace()
        dayOfMonth(Padding.NONE)
    }
}

/**
 * Extension on the format builder, so any Format block above can call it.
 */
fun DateTimeFormatBuilder.appendSpace() {
    char(' ')
}

/**
 * Every hyphen ends up with exactly one space on each side, so "9 -10" becomes "9-10" and then "9
 * - 10", and "well-known" becomes "well - known".
 */
fun normalizeDashes(text: String): String {
    return text
        .replace(Regex("\\s*-\\s*"), "-")           // Remove spaces around hyphens
        .replace(Regex("(?<! )-(?! )"), " - ")      // Ensure spaces around remaining hyphens
}

/**
 * The pattern needs two-digit month and day, so "2024-1-5" fails to parse and gives null, as does
 * null or empty input.
 */
fun parseIsoDate(s: String?): LocalDate? {
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    if (s.isNullOrEmpty()) return null
    try {
        val date = JavaLocalDate.parse(s, formatter)
        return LocalDate(date.year, date.monthValue, date.dayOfMonth)
    } catch (e: DateTimeParseException) {
        // Not a valid yyyy-MM-dd date; the result stays null
    }
    return null
}

/**
 * Unwraps the baseContext chain until an Activity turns up; it returns null once a Context that is
 * not a ContextWrapper is reached.
 */
fun Context.findActivity(): Activity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}
