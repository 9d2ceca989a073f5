package timpani.viewmodel

import kotlinx.datetime.LocalDate as j_2
import app.timpani.state.ScheduleTabState
import app.timpani.state.TimpaniState
import com.pritazo.inspire.features.timpani.domain.DataError
import com.pritazo.inspire.features.timpani.domain.Result
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import com.pritazo.inspire.features.timpani.domain.TimpaniUserFlags
import com.pritazo.inspire.features.timpani.domain.User
import com.pritazo.inspire.features.timpani.domain.WeeklyHourOverrides
import com.pritazo.inspire.features.timpani.domain.attendance.Attendance
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import mappers.toWeeklyOverrideHoursRequest
import timpani.events.CalendarIntent
import timpani.events.EventType as TimpaniEvent2
import timpani.ui.EventBus

class TimpaniViewModel(
    private val repository: TimpaniRepository
) {
    private suspend fun fetchAttendance(): Attendance {
        return repository.getAttendance()
    }

    internal class AttendanceFlowCollector(
        private val collector: FlowCollector<Attendance>,
        private val viewModel: TimpaniViewModel
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // Every Unit from upstream triggers a new repository fetch. The result is emitted
            // before the next value is taken, so emissions keep the upstream order.
            val attendance = viewModel.fetchAttendance()
            collector.emit(attendance)
        }
    }

    class TimpaniStateMapper {
        // Takes the total occurrences of the home facility, or 0.0 when there is none
        suspend operator fun invoke(mOverride: TimpaniState, user: User, flags: TimpaniUserFlags, attendance: Attendance): TimpaniState {
            // If more than one facility is flagged as home, only the first one in list order
            // counts.
            val homeFacility = attendance.facility.find { it.isHomeFacility }
            return mOverride.copy(
                user = user,
                userFlags = flags,
                totalOccurrences = homeFacility?.totalOccurrences ?: 0.0
            )
        }
    }

    internal class ScheduleTabStateMapper {
        suspend operator fun invoke(state: ScheduleTabState, flags: TimpaniUserFlags): ScheduleTabState {
            return state.copy(userFlags = flags)
        }
    }

    internal class SchedulePreferencesLoader(
        private val scheduleTarget: j_2?,
        private val viewModel: TimpaniViewModel
    ) {
        suspend operator fun invoke(scope: CoroutineScope) {
            // With a null target nothing is loaded and no error is raised.
            if (scheduleTarget != null) {
                viewModel.loadScheduleFor(scheduleTarget, true, true)
            }
        }
    }

    internal class ScheduleEventHandler(private val intent: CalendarIntent) {
        suspend operator fun invoke(scope: CoroutineScope) {
            val event = TimpaniEvent2.OnSelectedTabChange(
                (intent as CalendarIntent.OnUpdateScheduleTab).selectedTab
            )
            EventBus.publish(event)
        }
    }

    internal class WeeklyOverrideUpdater(
        private val viewModel: TimpaniViewModel,
        private val overrides: WeeklyHourOverrides,
        private val user: User,
        private val error: Ref.ObjectRef<DataError>,
        private val success: Ref.BooleanRef,
        private val errorMessage: Ref.ObjectRef<String>
    ) {
        // On failure, records the error in the shared refs
        suspend operator fun invoke(scope: CoroutineScope) {
            val result = viewModel.repository.updateWeeklyOverrideHours(
                overrides.toWeeklyOverrideHoursRequest(user.user34)
            )

            // A success writes nothing, so the three refs keep whatever values the caller gave
            // them before this ran. Only an error overwrites them, and it sets all three together.
            when (result) {
                is Result.Success -> Unit

                is Result.Error -> {
                    error.element = result.error
                    success.element = false
                    errorMessage.element = result.timpaniErrorMessage
                }
            }
        }
    }
}
