package utils

import app.json.DateHelper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * True when the selected date lies within start..end (both ends included), all three parsed with
 * inputDateFormat. A missing or unparsable date gives false.
 */
fun isDateInRange(
    startDateString: String?,
    endDateString: String?,
    selectedDateString: String,
    inputDateFormat: String
): Boolean {
    val format = SimpleDateFormat(inputDateFormat, Locale.ENGLISH)
    return try {
        val start = format.parse(startDateString ?: return false) ?: return false
        val end = format.parse(endDateString ?: return false) ?: return false
        val selected = format.parse(selectedDateString) ?: return false
        !selected.before(start) && !selected.after(end)
    } catch (e: ParseException) {
        false
    }
}

/** True when the date (in inputDateFormat) has passed; a missing date counts as not past. */
fun isInPast(endDateString: String?, inputDateFormat: String): Boolean =
    endDateString != null && DateHelper.isInPast(endDateString, inputDateFormat)
