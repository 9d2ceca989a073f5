/*
 * Reads facts about documents chosen by content Uri, such as MIME type and display name, and can
 * render a PDF's first page to a Bitmap. It also formats date-times into fixed English strings and
 * splits text time ranges. Every function takes its input as arguments and keeps no state between
 * calls. The LocalDate extensions are members of the object, so callers reach them only inside
 * DocumentUtils or a with(DocumentUtils) scope.
 */
package app.dateutil

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.provider.OpenableColumns
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.format.Padding
import kotlinx.datetime.format.char
import kotlinx.datetime.minus
import kotlinx.datetime.plus

object DocumentUtils {
    /**
     * The page closes before the renderer and the renderer before the descriptor, in reverse order
     * of opening. Any exception, such as a document with no pages where openPage(0) fails, is
     * printed and gives null.
     */
    fun renderPdfFirstPage(context: Context, uri: Uri): Bitmap? {
        return try {
            val pfd = context.contentResolver.openFileDescriptor(uri, "r")
            pfd?.use {
                val renderer = PdfRenderer(it)
                try {
                    val page = renderer.openPage(0)
                    try {
                        // The bitmap takes the page's own width and height, with no scaling.
                        val bitmap = Bitmap.createBitmap(
                            page.width, page.height, Bitmap.Config.ARGB_8888
                        )
                        bitmap?.let { page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY) }
                        bitmap
                    } finally {
                        page.close()
                    }
                } finally {
                    renderer.close()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun isPdfType(context: Context, uri: Uri): Boolean {
        return try {
            val contentResolver: ContentResolver = context.contentResolver
            val mimeType = contentResolver.getType(uri)
            // A null MIME type gives false, and the prefix match ignores case.
            mimeType?.startsWith("application/pdf", ignoreCase = true) ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Returns null when the query gives no cursor or no rows; only the first row is read.
     */
    fun getDisplayName(context: Context, uri: Uri): String? {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                return cursor.getString(index)
            }
        }
        return null
    }

    fun isDocxType(context: Context, uri: Uri): Boolean {
        val type = context.contentResolver.getType(uri)
        // An exact, case-sensitive match; unlike isPdfType, any exception from the resolver is not
        // caught here.
        return type == "application/vnd.openxmlformats-officedocument.wordprocessingml.document"

    }

    /**
     * The hour has no padding but the day keeps its default zero padding, giving "Jan 05, 2024,
     * 9:30 PM".
     */
    fun formatDateTimeStamp(timestamp: LocalDateTime): String {
        return timestamp.format(LocalDateTime.Format {
            monthName(MonthNames.ENGLISH_ABBREVIATED)
            char(' ')
            dayOfMonth()
            char(',')
            char(' ')
            year()
            char(',')
            char(' ')
            amPmHour(Padding.NONE)
            char(':')
            minute()
            char(' ')
            amPmMarker("AM", "PM")
        })
    }

    /**
     * No year, and the hour is zero-padded, as in "Jan 05, 09:30 PM".
     */
    fun formatTimeStamp(timestamp: LocalDateTime): String {
        return timestamp.format(LocalDateTime.Format {
            monthName(MonthNames.ENGLISH_ABBREVIATED)
            char(' ')  // Append a space

            dayOfMonth()
            char(',')  // Append a comma
            char(' ')  // Append a space

            amPmHour()
            char(':')  // Append a colon
            minute()
            char(' ')  // Append a space
            amPmMarker("AM", "PM")
        })
    }

    /**
     * Uses 24-hour time, so a null end gives "09:30 - N/A".
     */
    fun formatDateRange(start: LocalDateTime?, end: LocalDateTime?): String {
        val timeFormatter = LocalDateTime.Format {
            hour()
            char(':')
            minute()
        }

        val startTime = start?.let { it.format(timeFormatter) } ?: "N/A"
        val endTime = end?.let { it.format(timeFormatter) } ?: "N/A"
        return "$startTime - $endTime"
    }

    /**
     * An en dash is used as the separator when present, otherwise a hyphen; "09:30 – 17:00" gives
     * ("0930", "1700"). The input must contain a separator, or times[1] throws.
     */
    public fun splitTimeRange(timeRange: String): Pair<String, String> {
        val times = if (timeRange.contains("–")) {
            timeRange.split("–").map { it.trim() }
        } else {
            timeRange.split("-").map { it.trim() }
        }
        val startTime = times[0].replace(":", "")
        val endTime = times[1].replace(":", "")

        return Pair<String,String>(startTime, endTime)
    }

    fun LocalDate.minusDays(days: Int): LocalDate {
        return this.plus(DatePeriod(days = -days))
    }

    /**
     * The Long is converted to Int before the days are added.
     */
    fun LocalDate.plusDays(oneDay: Long): LocalDate {
        return this.plus(DatePeriod(days = oneDay.toInt()))
    }

    /**
     * Steps back one day from the first of the next month, with December rolling into January of
     * the next year; February 2024 gives 29.
     */
    fun LocalDate.lastDayOfMonth(): Int {
        val nextMonth = if (monthNumber == 12) LocalDate(year + 1, 1, 1) else LocalDate(year, monthNumber + 1, 1)
        val lastDay = nextMonth.minus(DatePeriod(days = 1))
        return lastDay.dayOfMonth
    }

    fun LocalDate.addDays(days: Int): LocalDate {
        return this.plus(DatePeriod(days = days))
    }
}
