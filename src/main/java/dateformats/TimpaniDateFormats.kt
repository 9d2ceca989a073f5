package dateformats

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format.DateTimeFormat

/** The date-time form the Timpani routes and notification params carry (ISO, e.g. 2026-01-31T07:00:00). */
fun timpaniDateTimeFormat(): DateTimeFormat<LocalDateTime> = LocalDateTime.Formats.ISO
