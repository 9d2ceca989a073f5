package dateformats

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format.DateTimeFormat

/** The date-time form of the schedule dates a push carries (ISO, e.g. 2026-01-31T07:00:00); routes carry only the day (TimpaniDestination). */
fun timpaniDateTimeFormat(): DateTimeFormat<LocalDateTime> = LocalDateTime.Formats.ISO
