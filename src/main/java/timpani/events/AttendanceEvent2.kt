package timpani.events

import com.pritazo.inspire.features.timpani.domain.attendance.Facility
import com.pritazo.inspire.features.timpani.domain.attendance.Occurrence

/** What the time-and-attendance screens send to TimeAndAttendanceViewModel.onEvent. */
sealed interface AttendanceEvent2 {
    data class AttendanceOptionsRequested(val facilityId: String) : AttendanceEvent2
    data class FacilitySelected(val facilityDto: Facility) : AttendanceEvent2
    data class OccurrenceSelected(val occurrenceDto: Occurrence) : AttendanceEvent2
    data class ReasonChanged(val reason: String) : AttendanceEvent2
    data class Submit(val occurrenceId: String, val reason: String) : AttendanceEvent2
}
