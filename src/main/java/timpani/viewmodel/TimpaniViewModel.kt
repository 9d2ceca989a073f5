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
import timpani.events.CalendarIntent
import timpani.events.EventType as TimpaniEvent2
import events.EventBus
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.timpani.prefs.SettingsRepository
import mappers.toWeeklyOverrideHoursRequest
import coil.ImageLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import logging.Logger

class TimpaniViewModel(
    private val repository: TimpaniRepository,
    private val settingsRepository: SettingsRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(TimpaniState(isLoading = false))
    val uiState: StateFlow<TimpaniState> = _uiState.asStateFlow()
    private val _scheduleState = MutableStateFlow(ScheduleTabState())
    val scheduleState: StateFlow<ScheduleTabState> = _scheduleState.asStateFlow()
    private var fromPushNotification = false

    init {
        viewModelScope.launch {
            settingsRepository.userFlags.collect { flags ->
                _uiState.update { it.copy(userFlags = flags) }
                _scheduleState.value = ScheduleTabStateMapper()(_scheduleState.value, flags)
            }
        }
    }

    private suspend fun fetchAttendance(): Attendance {
        return (repository.attendance() as? Result.Success)?.data ?: Attendance.empty
    }

    fun setImageLoader(imageLoader: ImageLoader) = _uiState.update { it.copy(imageLoader = imageLoader) }

    fun setNonProductiveRequestTypes(types: List<String>) =
        _scheduleState.update { it.copy(nonProductiveShiftTypes = types) }

    fun setFromPushNotification(fromPushNotification: Boolean) {
        this.fromPushNotification = fromPushNotification
    }

    fun dismissToast() = _uiState.update { it.copy(toast = null) }

    /** Events of the Timpani screens and of the shared bus. */
    fun onTimpaniEvent(event: TimpaniEvent2) {
        Logger.tag("TimpaniViewModel").debug("onTimpaniEvent: $event")
        when (event) {
            TimpaniEvent2.ShowLoading -> _uiState.update { it.copy(isLoading = true, loadingRequested = false) }
            is TimpaniEvent2.OnLongRunningTask -> _uiState.update { it.copy(isLoading = event.showIndicator) }
            is TimpaniEvent2.OnToastMessage -> _uiState.update { it.copy(toast = event.toast) }
            is TimpaniEvent2.Authenticate -> _uiState.update { it.copy(authenticationIntent = event.authenticationIntent) }
            is TimpaniEvent2.Authenticated -> _uiState.update { it.copy(authenticationIntent = null) }
            TimpaniEvent2.OpenMyAccountAndSettings ->
                _uiState.update { it.copy(showMyAccountAndSettings = true, navigationRequested = true) }
            TimpaniEvent2.NavEvent -> _uiState.update { it.copy(navigationRequested = false, isMyAccountAndSettingsFragmentActive = true) }
            TimpaniEvent2.HideMyAccountAndSettings -> _uiState.update { it.copy(showMyAccountAndSettings = false) }
            TimpaniEvent2.InActivateMyAccountAndSettingsFragment ->
                _uiState.update { it.copy(isMyAccountAndSettingsFragmentActive = false, showMyAccountAndSettings = false) }
            TimpaniEvent2.OnNavigatedUp -> _scheduleState.update { it.copy(navigateUpRequested = false) }
            TimpaniEvent2.OnBackStackPopped -> _scheduleState.update { it.copy(popBackStack = false) }
            is TimpaniEvent2.OnSelectedTabChange -> _uiState.update { it.copy(tabIndex = event.selectedTab) }
            is TimpaniEvent2.OnTalentProfileCompleteDismissed -> _uiState.update { it.copy(reminderPopupShown = event.dismissed) }
            is TimpaniEvent2.OnPreferencesDueDismissed -> _uiState.update { it.copy(isPreferencesDue = !event.dismissed) }
            is TimpaniEvent2.OnExpiredCredentialsDismissed -> _uiState.update { it.copy(hasExpiredCredentials = !event.dismissed) }
            is TimpaniEvent2.GetSchedulePreferencesFromWorkList ->
                viewModelScope.launch { SchedulePreferencesLoader(event.startDate, this@TimpaniViewModel)(this) }
            TimpaniEvent2.UpdateWorkList -> viewModelScope.launch {
                (repository.workList() as? Result.Success)?.let { r -> _uiState.update { it.copy(userWorkList = r.data) } }
            }
            TimpaniEvent2.OnRefresh -> onScheduleTabEvent(CalendarIntent.OnRefresh)
            else -> Unit
        }
    }

    /** Events of the schedule tab. */
    fun onScheduleTabEvent(intent: CalendarIntent) {
        val schedule = _scheduleState.value
        when (intent) {
            is CalendarIntent.GetCalendarData -> viewModelScope.launch {
                loadScheduleFor(intent.startDate, intent.ignoreCache, intent.keepLoadingIndicatorRunning)
            }
            CalendarIntent.NextPeriod -> viewModelScope.launch {
                loadScheduleFor(schedule.startDate.plus(DatePeriod(days = schedule.periodDays ?: 28)), false, false)
            }
            CalendarIntent.PreviousPeriod -> viewModelScope.launch {
                loadScheduleFor(schedule.startDate.minus(DatePeriod(days = schedule.periodDays ?: 28)), false, false)
            }
            CalendarIntent.OnRefresh -> viewModelScope.launch { loadScheduleFor(schedule.startDate, true, false) }
            is CalendarIntent.OnUpdateScheduleTab -> viewModelScope.launch { ScheduleEventHandler(intent)(this) }
            is CalendarIntent.OnDateClicked -> selectDate(intent.date)
            is CalendarIntent.RetrieveDayDetails -> selectDate(intent.date)
            CalendarIntent.OnAddRequestClicked -> _scheduleState.update { it.copy(showAddRequestBottomSheet = true) }
            CalendarIntent.OnAddRequestBottomSheetDismissed -> _scheduleState.update { it.copy(showAddRequestBottomSheet = false) }
            is CalendarIntent.OnStaffSelectionChange -> _scheduleState.update { it.copy(staffSelectionIndex = intent.index) }
            is CalendarIntent.OnShiftSelectionChange -> _scheduleState.update { it.copy(shiftSelectionIndex = intent.index) }
            is CalendarIntent.OnWeeklyProductiveHoursOverrideSubmitted -> viewModelScope.launch {
                val user = _uiState.value.user ?: return@launch
                intent.weeklyHourOverrides.forEach { overrides ->
                    WeeklyOverrideUpdater(this@TimpaniViewModel, overrides, user, Ref.ObjectRef(), Ref.BooleanRef(), Ref.ObjectRef())(this)
                }
                loadScheduleFor(schedule.startDate, true, false)
            }
            else -> Logger.tag("TimpaniViewModel").debug("onScheduleTabEvent: $intent")
        }
    }

    private fun selectDate(date: j_2) = _scheduleState.update { state ->
        state.copy(selectedDate = date, dayDetailDate = date, selectedDayDetailsList = state.dayDetailsList.find { it.date == date })
    }

    /** Loads the schedule period that starts at startDate into the schedule tab state. */
    private suspend fun loadScheduleFor(startDate: j_2, forceRefresh: Boolean, keepLoadingIndicatorRunning: Boolean) {
        _scheduleState.update { it.copy(isLoading = true) }
        when (val result = repository.getCalendar(startDate, forceRefresh)) {
            is Result.Success -> {
                val calendar = result.data
                _scheduleState.update {
                    it.copy(
                        isLoading = keepLoadingIndicatorRunning,
                        startDate = calendar.startDate,
                        endDate = calendar.endDate,
                        status = calendar.status,
                        currentScheduleId = calendar.scheduleId,
                        preferenceEntryDueDate = calendar.preferenceEntryDueDate,
                        expectedPostDate = calendar.expectedPostDate,
                        dayDetailsList = calendar.dayDetailsList,
                        preferencesSubmitted = calendar.preferencesSubmitted ?: false,
                        preferencesSubmittedDate = calendar.preferencesSubmittedDate,
                        weeklyProductiveHoursOverrideList = calendar.weeklyProductiveHoursOverride,
                        maxRequestNotToWorkPreferences = calendar.maxRequestNotToWorkPreferences,
                        earliestNonProductiveRequestDate = calendar.earliestNonProductiveRequestDate,
                    )
                }
            }
            is Result.Error -> _scheduleState.update { it.copy(isLoading = false) }
        }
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
            EventBus.emit(event)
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
