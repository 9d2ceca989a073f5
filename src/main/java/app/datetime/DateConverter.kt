package app.datetime

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/** Conversions between instants and wall-clock date-times in a time zone. */
object DateConverter {
    fun toLocalDateTime(instant: Instant, timeZone: TimeZone): LocalDateTime = instant.toLocalDateTime(timeZone)

    fun toDateTime(instant: Instant, timeZone: TimeZone): LocalDateTime = instant.toLocalDateTime(timeZone)

    fun toInstant(dateTime: LocalDateTime, timeZone: TimeZone): Instant = dateTime.toInstant(timeZone)
}

/** The device's time zone. */
object Zone {
    fun systemDefault(): TimeZone = TimeZone.currentSystemDefault()
}

/** The clock the app reads "now" from. */
object AppClock {
    val system: kotlinx.datetime.Clock get() = kotlinx.datetime.Clock.System
}
