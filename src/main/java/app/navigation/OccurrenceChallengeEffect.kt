package app.navigation

import timpani.events.AttendanceEvent
import timpani.viewmodel.OccurrenceChallengeViewModel

/**
 * One-time effect that sends the initial event when the new
 * occurrences challenge screen is first shown.
 */
class OccurrenceChallengeEffect(
    private val viewModel: OccurrenceChallengeViewModel,
    private val facilityId: String,
) {
    /**
     * Each call requests attendance options for facilityId; nothing guards against repeated calls
     * sending repeated requests.
     */
    operator fun invoke() {
        viewModel.onOccurrenceChallengeEvent(
            AttendanceEvent.OnGetAttendanceOptions(facilityId),
        )
    }
}
