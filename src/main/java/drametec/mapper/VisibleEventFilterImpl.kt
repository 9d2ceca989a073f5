package drametec.mapper

import app.json.StringHelper
import app.schedule.model.PostingStatus
import com.pritazo.inspire.models.api.response.drametec.FsEventResponse
import com.pritazo.inspire.models.api.response.drametec.FsScheduleResponse

class VisibleEventFilterImpl : VisibleEventFilter {

    override fun filterVisibleEvents(
        fsScheduleResponse: FsScheduleResponse
    ): List<FsEventResponse> {
        // Null events yield an empty list rather than null.
        val events = fsScheduleResponse.events ?: return emptyList()

        val filtered = mutableListOf<FsEventResponse>()
        // The self-schedule open phase is treated as a future schedule by the checks below.
        val isFutureSchedule = fsScheduleResponse.isSelfScheduleOpenPhase

        events.forEach { event ->
            val eventType = event.type

            // Types are matched by exact, case-sensitive string equality with EventType values.
            val shouldInclude = when {
                // Always include these event types regardless of schedule state or status
                eventType == EventType.UNAVAILABILITY.value ||
                        eventType == EventType.REQUEST.value ||
                        eventType == EventType.ASSIGNMENT.value -> true

                // Reserved events are only shown during the self-schedule open phase
                eventType == EventType.RESERVED.value -> {
                    isFutureSchedule
                }

                // Pending events are only shown during the self-schedule open phase
                eventType == EventType.PENDING.value -> {
                    isFutureSchedule
                }

                // Need events are included when the schedule is posted or in the self-schedule
                // open phase, and the helper yields a non-zero value for the event status
                eventType == EventType.NEED.value -> {
                    // The status comparison ignores case.
                    val isScheduleStatusPosted = fsScheduleResponse.status.equals(
                        PostingStatus.POSTED.label,
                        ignoreCase = true
                    )

                    // parseShiftNeeds is evaluated only when the schedule is posted or in the open
                    // phase.
                    val shouldDisplayNeed = (isScheduleStatusPosted || isFutureSchedule) &&
                            StringHelper.parseShiftNeeds(event.status) != 0

                    shouldDisplayNeed
                }

                // Trade events are only shown when the schedule status is posted
                eventType == EventType.TRADE.value -> {
                    fsScheduleResponse.status.equals(
                        "Posted",
                        true
                    )
                }

                // Don't show other event types
                else -> {
                    false
                }
            }
            if (shouldInclude) {
                filtered.add(event)
            }
        }
        // Included events keep their original order.
        return filtered
    }
}
