/*
 * Wraps a LocalDate and a LocalTime and presents their fields as one date-time value, with every
 * property passing straight through to the half that owns it. Year, month, day and dayOfWeek live
 * in date, while hour through nanos, millisecond, timeZone and calendar live in time.
 * toLocalDateTime and setDateTime convert to and from kotlinx LocalDateTime through the uLocalDate
 * and uLocalTime values held by each half. copy builds a new DateTime from copies of both halves.
 */
package app.datetime

import app.math.Calendar2
import app.util.Copyable
import kotlinx.datetime.LocalDateTime

class DateTime(
    private val date: LocalDate = LocalDate(),
    private val time: LocalTime = LocalTime()
) : Hourable, Minutable, Copyable<DateTime> {

    fun toLocalDateTime(): LocalDateTime {
        return LocalDateTime(
            date.uLocalDate,
            time.uLocalTime
        )
    }

    // use with caution, replaces the LocalDateTime within in place
    fun setDateTime(dateTime: LocalDateTime) {
        // The existing halves are mutated rather than replaced, so any other holder of these same
        // LocalDate or LocalTime objects sees the new values.
        date.uLocalDate = dateTime.date
        time.uLocalTime = dateTime.time
    }

    override fun copy(): DateTime {
        return DateTime(date.copy(), time.copy())
    }

    override var dayOfWeek: Int?
        get() = date.dayOfWeek
        set(value) {
            date.dayOfWeek = value
        }

    override var calendar: Calendar2?
        get() = time.calendar
        set(value) {
            time.calendar = value
        }

    override var year: Int?
        get() = date.year
        set(value) {
            date.year = value
        }
    override var month: Int?
        get() = date.month
        set(value) {
            date.month = value
        }
    override var day: Int?
        get() = date.day
        set(value) {
            date.day = value
        }

    override var hour: Int?
        get() = time.hour
        set(value) {
            time.hour = value
        }

    override var minute: Int?
        get() = time.minute
        set(value) {
            time.minute = value
        }

    override var second: Int?
        get() = time.second
        set(value) {
            time.second = value
        }

    override var nanos: Int?
        get() = time.nanos
        set(value) {
            time.nanos = value
        }

    override var millisecond: Int?
        get() = time.millisecond
        set(value) {
            time.millisecond = value
        }

    override var timeZone: TimeZoneValue?
        get() = time.timeZone
        set(value) {
            time.timeZone = value
        }

}
