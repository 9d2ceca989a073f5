package app.dateutil

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.json.StringHelper
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.User

import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.char
import kotlinx.datetime.minus

/**
 * Date formats and helpers the Timpani screens and routes name. Route arguments carry dates as
 * month/day/year, the form the "timpani/{date}" destination parses.
 */
object DateFormatter {
    val routeDateFormat: DateTimeFormat<LocalDate> by lazy {
        LocalDate.Format {
            monthNumber()
            char('/')
            dayOfMonth()
            char('/')
            year()
        }
    }

    fun format(date: LocalDate, formatter: DateTimeFormat<LocalDate> = routeDateFormat): String =
        date.format(formatter)

    fun subtractOffset(startDate: LocalDate, dateOffset: DatePeriod): LocalDate = startDate.minus(dateOffset)

    /** My Account "Report an issue": an e-mail draft carrying the user's context; nothing happens without a mail app. */
    fun openReportIssue(context: Context, user: User?, isLiveInTimpani: Boolean) {
        val body = listOf(
            "User: ${user?.user34.orEmpty()}",
            "Facility: ${user?.facility.orEmpty()} (${user?.hospitalCOID.orEmpty()})",
            "Department: ${user?.department.orEmpty()}",
            "Role: ${user?.role.orEmpty()}",
            "Live in Timpani: $isLiveInTimpani",
            "App version: ${StringHelper.getVersion()}",
        ).joinToString("\n")
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.label_report_an_issue))
            .putExtra(Intent.EXTRA_TEXT, body)
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }
}

/** The month/day/year form of dates inside routes. */
fun routeDateFormat(): DateTimeFormat<LocalDate> = DateFormatter.routeDateFormat

/** Dates read from notification payloads, in the route form. */
fun defaultDateFormat(): DateTimeFormat<LocalDate> = DateFormatter.routeDateFormat

/** "MMM d, yyyy", the preferences due date. */
fun dueDatePattern(): DateTimeFormat<LocalDate> = shortDateFormat

/** "EEE, MMM d, yyyy", the selected day over the schedule screens. */
fun getTitleDateFormat(): DateTimeFormat<LocalDate> = longDayMonthYearFormat

fun subHeaderFormat(): DateTimeFormat<LocalDate> = longDayMonthYearFormat

fun LocalDate.numericDateLabel(): String = formatNumericDateLabel(this)

fun String?.toIsoLocalDateOrNull(): LocalDate? = parseIsoDate(this)
