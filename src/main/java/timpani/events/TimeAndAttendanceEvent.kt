/*
 * Lists, as a sealed interface, the inputs a time-and-attendance screen can send: loading options
 * for a facility id, choosing a facility or occurrence, editing the reason, and submitting an
 * occurrence id with its reason.
 */
package timpani.events

import com.pritazo.inspire.features.timpani.domain.attendance.Facility
import com.pritazo.inspire.features.timpani.domain.attendance.Occurrence

/** What the time-and-attendance screens send to TimeAndAttendanceViewModel.onEvent. */
sealed interface TimeAndAttendanceEvent {
    data class AttendanceOptionsRequested(val facilityId: String) : TimeAndAttendanceEvent
    data class FacilitySelected(val facilityDto: Facility) : TimeAndAttendanceEvent
    data class OccurrenceSelected(val occurrenceDto: Occurrence) : TimeAndAttendanceEvent
    data class ReasonChanged(val reason: String) : TimeAndAttendanceEvent
    data class Submit(val occurrenceId: String, val reason: String) : TimeAndAttendanceEvent
}
