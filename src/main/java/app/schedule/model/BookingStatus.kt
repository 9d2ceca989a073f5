/*
 * Pairs each booking status with the exact label text it carries.
 */
package app.schedule.model

/** Booking status. */
enum class BookingStatus(val label: String) {
    BOOKED("booked"),
    PENDING("Pending")
}
