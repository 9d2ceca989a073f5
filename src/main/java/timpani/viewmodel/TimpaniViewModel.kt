/*
 * Holds two observable screen states for the Timpani feature: an app-wide TimpaniState and the
 * schedule tab's ScheduleTabState. Both are built from settings flags, the user profile and
 * repository results. Events arrive through onTimpaniEvent (also reachable as onEvent) and
 * onScheduleTabEvent. Each branch either copies values into a state with update and copy, or
 * launches a coroutine in viewModelScope that calls the repository and writes the outcome back.
 * Server actions that change data go through request, which raises the loading flag, shows the
 * outcome as a toast and reloads the shown period through loadScheduleFor. The nested helper
 * classes each perform one step, and some of them call back into the view model's private members.
 */
package timpani.viewmodel

import kotlinx.datetime.LocalDate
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
import timpani.events.EventType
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
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import com.pritazo.inspire.features.timpani.domain.InspireDataSource
import kotlinx.coroutines.launch
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.format
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.format.Padding
import kotlinx.datetime.format.char
import app.dateutil.formatDateLabel
import app.dateutil.ordinalSuffix
import logging.Logger
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.EdOpenNeedsRequest
import com.pritazo.inspire.features.timpani.domain.StaffWorkPreference
import com.pritazo.inspire.features.timpani.domain.Toast
import app.ui.SnackbarType
import veldetro.dto.PickupEdShiftRequestDto
import veldetro.dto.PickupIncentiveShiftRequestDto
import veldetro.dto.PickupShiftRequestDto

/**
 * The repository's calls return Result values that are either Success or Error. settingsRepository
 * supplies the flags flow and stores the preferences-due reminder timestamp, and inspireDataSource
 * supplies the profile flow.
 */
class TimpaniViewModel(
    private val repository: TimpaniRepository,
    private val settingsRepository: SettingsRepository,
    private val inspireDataSource: InspireDataSource,
) : ViewModel() {
    /**
     * Starts with isLoading false; every other field takes TimpaniState's defaults until the init
     * coroutines fill it in.
     */
    private val _uiState = MutableStateFlow(TimpaniState(isLoading = false))
    val uiState: StateFlow<TimpaniState> = _uiState.asStateFlow()
    private val _scheduleState = MutableStateFlow(ScheduleTabState())
    val scheduleState: StateFlow<ScheduleTabState> = _scheduleState.asStateFlow()
    private var fromPushNotification = false

    /**
     * The three coroutines below start together and run independently, so nothing orders the flags
     * copy, the profile mapping and the preferences-due check relative to one another.
     */
    init {
        viewModelScope.launch {
            // Each flags emission goes into both states, so the app-wide state and the schedule
            // tab always see the same flags.
            settingsRepository.userFlags.collect { flags ->
                _uiState.update { it.copy(userFlags = flags) }
                _scheduleState.value = ScheduleTabStateMapper()(_scheduleState.value, flags)
            }
        }
        // The title bar's user (avatar) and home-facility occurrence total; the flags come one
        // preference at a time, so only the latest pair is fetched for.
        viewModelScope.launch {
            // combine emits nothing until both flows have a value, and filterNotNull holds
            // emission back until a profile exists. The mapped state, user included, is written
            // only after fetchAttendance returns.
            combine(inspireDataSource.getUserProfile().filterNotNull(), settingsRepository.userFlags) { user, flags -> user to flags }
                .collectLatest { (user, flags) ->
                    val attendance = fetchAttendance()
                    _uiState.value = TimpaniStateMapper()(_uiState.value, user, flags, attendance)
                }
        }
        // Runs once for the lifetime of this view model; no event in the shown code triggers it
        // again.
        viewModelScope.launch { loadPreferencesDue() }
    }

    private suspend fun fetchAttendance(): Attendance {
        // Any result other than Success falls back to Attendance.empty, so a failed call produces
        // no error toast. With no home facility, the mapper's total becomes 0.0.
        return (repository.attendance() as? Result.Success)?.data ?: Attendance.empty
    }

    /**
     * The schedule's preferences-due sheet: shown when the server says the next period's
     * preferences are due and the user's reminder interval has passed since it was last shown.
     */
    private suspend fun loadPreferencesDue() {
        // Returns silently when the call fails or when the server reports that preferences are not
        // due.
        val due = (repository.preferencesDue() as? Result.Success)?.data?.takeIf { it.preferencesDue } ?: return
        // If the user cannot be fetched, the interval is zero. lastShown plus zero is then never
        // after now, so the sheet is shown on every check.
        val interval = (repository.getUser() as? Result.Success)?.data?.preferencesReminderInterval ?: kotlin.time.Duration.ZERO
        val now = java.time.Instant.now()
        val lastShown = settingsRepository.preferencesDueReminderLastShown
        // For example, with a 24-hour interval, a lastShown of yesterday 10:00 and a now of today
        // 09:00, the sum is today 10:00. That is after now, so the method returns and the sheet
        // stays hidden.
        if (lastShown != null && lastShown.plusMillis(interval.inWholeMilliseconds).isAfter(now)) return
        // The timestamp is saved before the state is updated, so it counts as shown even if the UI
        // never displays the sheet.
        settingsRepository.preferencesDueReminderLastShown = now
        // Whole days from today, in the device's default zone, to the due date. Today June 1 and
        // due June 4 gives 3, a past due date gives a negative number, and no due date gives 0.
        val days = due.preferencesDueDate?.let { java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), it.toJavaLocalDate()).toInt() } ?: 0
        _uiState.update {
            it.copy(isPreferencesDue = true, preferencesDueDate = due.preferencesDueDate, preferencesScheduleStartDate = due.scheduleStartDate, preferencesDueDayCount = days)
        }
    }

    /**
     * Kept in the UI state so composables can read the loader from the same state object.
     */
    fun setImageLoader(imageLoader: ImageLoader) = _uiState.update { it.copy(imageLoader = imageLoader) }

    fun setNonProductiveRequestTypes(types: List<String>) =
        _scheduleState.update { it.copy(nonProductiveShiftTypes = types) }

    fun setFromPushNotification(fromPushNotification: Boolean) {
        this.fromPushNotification = fromPushNotification
    }

    /**
     * Clears the toast so the same message is not shown again when the state is re-collected.
     */
    fun dismissToast() = _uiState.update { it.copy(toast = null) }

    /** Events of the Timpani screens and of the shared bus. */
    fun onTimpaniEvent(event: EventType) {
        Logger.tag("TimpaniViewModel").debug("onTimpaniEvent: $event")
        when (event) {
            // Shows the loading indicator and clears loadingRequested, acknowledging that the
            // request was handled.
            EventType.ShowLoading -> _uiState.update { it.copy(isLoading = true, loadingRequested = false) }
            is EventType.OnLongRunningTask -> _uiState.update { it.copy(isLoading = event.showIndicator) }
            is EventType.OnToastMessage -> _uiState.update { it.copy(toast = event.toast) }
            is EventType.Authenticate -> _uiState.update { it.copy(authenticationIntent = event.authenticationIntent) }
            is EventType.Authenticated -> _uiState.update { it.copy(authenticationIntent = null) }
            // Works as a two-step handshake. This branch sets navigationRequested, and NavEvent
            // clears it once navigation has happened, so the UI acts on the request only once.
            EventType.OpenMyAccountAndSettings ->
                _uiState.update { it.copy(showMyAccountAndSettings = true, navigationRequested = true) }
            EventType.NavEvent -> _uiState.update { it.copy(navigationRequested = false, isMyAccountAndSettingsFragmentActive = true) }
            EventType.HideMyAccountAndSettings -> _uiState.update { it.copy(showMyAccountAndSettings = false) }
            // Clears both flags, so a later OpenMyAccountAndSettings starts the handshake again
            // from a clean state.
            EventType.InActivateMyAccountAndSettingsFragment ->
                _uiState.update { it.copy(isMyAccountAndSettingsFragmentActive = false, showMyAccountAndSettings = false) }
            // Acknowledges the one-shot navigateUpRequested that the success handlers in
            // onScheduleTabEvent set.
            EventType.OnNavigatedUp -> _scheduleState.update { it.copy(navigateUpRequested = false) }
            EventType.OnBackStackPopped -> _scheduleState.update { it.copy(popBackStack = false) }
            is EventType.OnSelectedTabChange -> _uiState.update { it.copy(tabIndex = event.selectedTab) }
            is EventType.OnTalentProfileCompleteDismissed -> _uiState.update { it.copy(reminderPopupShown = event.dismissed) }
            is EventType.OnPreferencesDueDismissed -> _uiState.update { it.copy(isPreferencesDue = !event.dismissed) }
            is EventType.OnExpiredCredentialsDismissed -> _uiState.update { it.copy(hasExpiredCredentials = !event.dismissed) }
            is EventType.GetSchedulePreferencesFromWorkList ->
                viewModelScope.launch { SchedulePreferencesLoader(event.startDate, this@TimpaniViewModel)(this) }
            // On an Error result the old work list stays in place and no toast is shown.
            EventType.UpdateWorkList -> viewModelScope.launch {
                (repository.workList() as? Result.Success)?.let { r -> _uiState.update { it.copy(userWorkList = r.data) } }
            }
            // Delegates to the schedule tab's refresh, which force-reloads the current period.
            EventType.OnRefresh -> onScheduleTabEvent(CalendarIntent.OnRefresh)
            else -> Unit
        }
    }

    /** The same events under the name the account screens send them by. */
    fun onEvent(event: EventType) = onTimpaniEvent(event)

    /** Events of the schedule tab. */
    fun onScheduleTabEvent(intent: CalendarIntent) {
        // A snapshot taken once on entry. Coroutines launched below read startDate, periodDays,
        // dayDetailDate and the ED request from this copy, not from the state at the time they
        // run.
        val schedule = _scheduleState.value
        when (intent) {
            is CalendarIntent.GetCalendarData -> viewModelScope.launch {
                loadScheduleFor(intent.startDate, intent.ignoreCache, intent.keepLoadingIndicatorRunning)
            }
            CalendarIntent.NextPeriod -> viewModelScope.launch {
                // The period length defaults to 28 days when periodDays is null. For example, a
                // start of June 2 moves to June 30, or to May 5 for PreviousPeriod.
                loadScheduleFor(schedule.startDate.plus(DatePeriod(days = schedule.periodDays ?: 28)), false, false)
            }
            CalendarIntent.PreviousPeriod -> viewModelScope.launch {
                loadScheduleFor(schedule.startDate.minus(DatePeriod(days = schedule.periodDays ?: 28)), false, false)
            }
            // forceRefresh is true here only, so the repository is asked to skip its cache;
            // NextPeriod and PreviousPeriod pass false.
            CalendarIntent.OnRefresh -> viewModelScope.launch { loadScheduleFor(schedule.startDate, true, false) }
            is CalendarIntent.OnUpdateScheduleTab -> viewModelScope.launch { ScheduleEventHandler(intent)(this) }
            // A tapped day opens with its staff and open needs.
            is CalendarIntent.OnDateClicked, is CalendarIntent.RetrieveDayDetails -> {
                // Both intents carry a date. The selection is set synchronously, so the header and
                // the cached day show before the network details arrive.
                val date = if (intent is CalendarIntent.OnDateClicked) intent.date else (intent as CalendarIntent.RetrieveDayDetails).date
                selectDate(date)
                viewModelScope.launch { loadDayDetails(date) }
            }
            // Reloads the day in the snapshot's dayDetailDate, which is the last date set by
            // selectDate.
            CalendarIntent.OnFullDayDetailsRefresh -> viewModelScope.launch { loadDayDetails(schedule.dayDetailDate) }
            CalendarIntent.OnDayDetailsClearData -> _scheduleState.update {
                it.copy(scheduledStaffList = emptyList(), openNeedsDetailsList = emptyList(), edOpenNeedsDetailsList = emptyList())
            }
            is CalendarIntent.OnOpenNeedClicked -> _scheduleState.update { it.copy(selectedOpenNeeds = intent.openNeedsDetails) }
            is CalendarIntent.OnSelviLinDateClicked -> {
                // swapOptions is emptied first so the previous date's options are not shown while
                // the new ones load. If the call fails, the list stays empty.
                _scheduleState.update { it.copy(selviLinSelectedDate = intent.date, selectedShiftId = intent.shiftId, swapOptions = emptyList()) }
                // the colleagues whose shifts on the picked date the shift can be swapped with
                viewModelScope.launch {
                    (repository.getSwapToOptions(intent.shiftId, intent.date) as? Result.Success)?.let { r -> _scheduleState.update { it.copy(swapOptions = r.data) } }
                }
            }
            is CalendarIntent.OnSelviLinRequestClicked -> _scheduleState.update { it.copy(swapRequest = intent.swapRequest) }
            is CalendarIntent.OnMultipleSelviLinRequestsClicked -> _scheduleState.update { it.copy(swapRequestList = intent.swapRequestList) }
            // Also resets swapRequestResolved, so the next swap request does not open as already
            // resolved.
            CalendarIntent.OnClearSwapRequest -> _scheduleState.update { it.copy(swapRequest = null, swapRequestResolved = false) }
            is CalendarIntent.OnSwapRequestNoLongerAvailable -> _scheduleState.update { it.copy(swapRequestResolved = intent.isSwapResolved) }
            is CalendarIntent.OnAcceptSwapRequestClicked -> request(
                { repository.acceptSwapRequest(intent.acceptSwapRequest) }, R.string.approved_message, R.string.lbl_success
            ) { _scheduleState.update { it.copy(swapRequestResolved = true) } }
            is CalendarIntent.OnRejectSwapRequestClicked -> request(
                { repository.rejectSwapRequest(intent.rejectSwapRequest) }, R.string.lbl_success, R.string.lbl_success
            ) { _scheduleState.update { it.copy(swapRequestResolved = true) } }
            is CalendarIntent.OnWithdrawSwapRequestClicked -> request(
                { repository.withdrawSwapRequest(intent.requestId) }, R.string.request_withdrawn, R.string.request_withdrawn_message
            ) { _scheduleState.update { it.copy(swapRequestResolved = true) } }
            is CalendarIntent.OnWithdrawShiftRequestClicked -> request(
                { repository.withdrawShiftRequest(intent.shiftId) }, R.string.request_withdrawn, R.string.request_withdrawn_message
            ) {}
            is CalendarIntent.OnWithdrawPickupRequestClicked -> request(
                { repository.withdrawPickupRequest(intent.requestId) }, R.string.request_withdrawn, R.string.request_withdrawn_message
            ) { viewModelScope.launch { loadDayDetails(intent.dayDetailsDate) } }
            is CalendarIntent.OnPickupShiftClicked -> request(
                { repository.pickupShift(PickupShiftRequestDto(intent.id)) }, R.string.approved_message, R.string.shift_pickup_success
            ) { _scheduleState.update { it.copy(navigateUpRequested = true) } }
            is CalendarIntent.OnIncentivePickupShiftClicked -> request(
                { repository.pickupIncentiveShift(PickupIncentiveShiftRequestDto(intent.departmentShiftTypeId, intent.incentiveIds)) },
                R.string.approved_message, R.string.shift_pickup_success
            ) { _scheduleState.update { it.copy(navigateUpRequested = true) } }
            is CalendarIntent.OnDepartmentSelectionChange -> _scheduleState.update { it.copy(staffDepartmentIndex = intent.index) }
            is CalendarIntent.OnSelviLinStaffShiftSelectionChange -> _scheduleState.update { it.copy(selviLinSelectedShiftIndex = intent.index) }
            is CalendarIntent.OnOpenNeedsShiftSelectionChange -> _scheduleState.update { it.copy(openNeedsShiftSelectionIndex = intent.index) }
            is CalendarIntent.OnEdOpenNeedsDepartmentChange -> _scheduleState.update {
                // The department name and its id are set together, and the id is the value the
                // submit branch sends.
                it.copy(edOpenNeedsRequest = it.edOpenNeedsRequest.copy(selectedDepartment = intent.department, selectedDepartmentId = intent.departmentId))
            }
            is CalendarIntent.OnEdOpenNeedsRoleChange ->
                _scheduleState.update { it.copy(edOpenNeedsRequest = it.edOpenNeedsRequest.copy(selectedRole = intent.role)) }
            is CalendarIntent.OnEdOpenNeedsStartTimeChange -> _scheduleState.update {
                it.copy(edOpenNeedsRequest = it.edOpenNeedsRequest.copy(selectedStartTime = intent.time, selectedStartDate = intent.startDate))
            }
            is CalendarIntent.OnEdOpenNeedsEndTimeChange ->
                _scheduleState.update { it.copy(edOpenNeedsRequest = it.edOpenNeedsRequest.copy(selectedEndTime = intent.time)) }
            // Replaces the whole request with a fresh default, which drops every selection made so
            // far.
            CalendarIntent.OnEdOpenNeedsDiscardChanges -> _scheduleState.update { it.copy(edOpenNeedsRequest = EdOpenNeedsRequest()) }
            CalendarIntent.OnEdOpenNeedsSubmitRequest -> {
                val ed = schedule.edOpenNeedsRequest
                val start = ed.selectedStartTime
                val end = ed.selectedEndTime
                // Nothing is sent, and no toast is shown, unless the request is complete and both
                // times are set. The date falls back to the open day when no start date was
                // picked, and times are sent as HHmm, for example 07:05 becomes "0705".
                if (schedule.isEdOpenNeedsRequestComplete && start != null && end != null) request(
                    { repository.pickupEdShift(PickupEdShiftRequestDto(ed.selectedDepartmentId, ed.selectedRole,
                        (ed.selectedStartDate ?: schedule.dayDetailDate).toString(), hhmm(start), hhmm(end))) },
                    R.string.approved_message, R.string.shift_pickup_success
                ) { _scheduleState.update { it.copy(edOpenNeedsRequest = EdOpenNeedsRequest(), navigateUpRequested = true) } }
            }
            is CalendarIntent.OnEditPreferencesButtonClicked -> viewModelScope.launch {
                // the days of the period being edited
                loadScheduleFor(intent.startDate, false, false)
                // loadScheduleFor is awaited first, so this copies the freshly loaded days. If
                // that load failed, it copies the list already held.
                _scheduleState.update { it.copy(editPreferencesDayDetailsList = it.dayDetailsList) }
                (repository.getPreferencesOptions(intent.startDate) as? Result.Success)?.let { r ->
                    _scheduleState.update { it.copy(preferenceOptions = r.data) }
                }
            }
            is CalendarIntent.OnCalendarDatePreferenceChange -> _scheduleState.update { state ->
                state.copy(editPreferencesDayDetailsList = state.editPreferencesDayDetailsList.map { day ->
                    if (day.date == intent.date) day.copy(staffWorkPreference = StaffWorkPreference(day.staffWorkPreference?.id, intent.preference)) else day
                })
            }
            // The count moves by one for each select or deselect event, and nothing in this class
            // bounds it.
            CalendarIntent.OnWeekendPreferenceDateSelected ->
                _scheduleState.update { it.copy(requestToWorkWeekendPreferencesCount = it.requestToWorkWeekendPreferencesCount + 1) }
            CalendarIntent.OnWeekendPreferenceDateDeselected ->
                _scheduleState.update { it.copy(requestToWorkWeekendPreferencesCount = it.requestToWorkWeekendPreferencesCount - 1) }
            // Discarding restores the edit list from the days of the last loaded period.
            CalendarIntent.OnDiscardEditPreferenceChanges -> _scheduleState.update { it.copy(editPreferencesDayDetailsList = it.dayDetailsList) }
            // When preferenceChangeSummary is null the tap does nothing: there is no request and
            // no toast.
            CalendarIntent.OnSubmitPreferencesClicked -> schedule.preferenceChangeSummary?.let { summary ->
                request({ repository.updateCalendarPreferences(summary) }, R.string.lbl_success, R.string.preferences_entered_text) {
                    _scheduleState.update { it.copy(preferencesSubmitted = true, navigateUpRequested = true) }
                }
            }
            is CalendarIntent.OnWeeklyProductiveHoursOverrideListUpdated ->
                _scheduleState.update { it.copy(editWeeklyProductiveHoursOverrideList = intent.updatedList) }
            // the overrides screen opens on the period's weeks as the server gave them
            CalendarIntent.OnUpdateOverridesButtonClicked ->
                _scheduleState.update { it.copy(editWeeklyProductiveHoursOverrideList = it.weeklyProductiveHoursOverrideList) }
            // Discarding resets the edit list to the server's overrides, the same list that
            // opening the screen starts from.
            CalendarIntent.OnDiscardWeeklyProductiveHoursOverridesChanges ->
                _scheduleState.update { it.copy(editWeeklyProductiveHoursOverrideList = it.weeklyProductiveHoursOverrideList) }
            CalendarIntent.OnAddRequestClicked -> _scheduleState.update { it.copy(showAddRequestBottomSheet = true) }
            CalendarIntent.OnAddRequestBottomSheetDismissed -> _scheduleState.update { it.copy(showAddRequestBottomSheet = false) }
            is CalendarIntent.OnStaffSelectionChange -> _scheduleState.update { it.copy(staffSelectionIndex = intent.index) }
            is CalendarIntent.OnShiftSelectionChange -> _scheduleState.update { it.copy(shiftSelectionIndex = intent.index) }
            is CalendarIntent.OnWeeklyProductiveHoursOverrideSubmitted -> viewModelScope.launch {
                // Without a loaded user, nothing is sent and the period is not reloaded.
                val user = _uiState.value.user ?: return@launch
                val error = Ref.ObjectRef<DataError>()
                // success starts true and any failed week sets it to false. The ObjectRefs keep
                // the values from the last failure.
                val success = Ref.BooleanRef().apply { element = true }
                val errorMessage = Ref.ObjectRef<String>()
                // Weeks are sent one after another and each call is awaited; a failed week does
                // not stop the later ones.
                intent.weeklyHourOverrides.forEach { overrides ->
                    WeeklyOverrideUpdater(this@TimpaniViewModel, overrides, user, error, success, errorMessage)(this)
                }
                // A single error toast covers every failed week and carries the message of the
                // last failure.
                if (!success.element) _uiState.update {
                    it.copy(toast = Toast(R.string.error_message, R.string.something_went_wrong_try_again_later,
                        errorMessage.element, SnackbarType.ERROR))
                }
                // Reloads whether or not the updates succeeded, using the snapshot's start date.
                loadScheduleFor(schedule.startDate, true, false)
            }
            else -> Logger.tag("TimpaniViewModel").debug("onScheduleTabEvent: $intent")
        }
    }

    /**
     * Sends one schedule request with the loading dialog up, shows the outcome as a toast and, on
     * success, runs onSuccess and reloads the shown period.
     */
    private fun request(call: suspend () -> Result<String, DataError>, title: Int, message: Int, onSuccess: () -> Unit) {
        // Launches a coroutine and returns at once, so callers cannot await the outcome.
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            val toast = when (val result = call()) {
                is Result.Success -> {
                    // onSuccess runs before the reload. Anything it launches, as in the pickup
                    // withdrawal, runs alongside the reload.
                    onSuccess()
                    // Reads the current startDate rather than a snapshot. The toast appears only
                    // after this forced reload has finished.
                    loadScheduleFor(_scheduleState.value.startDate, true, false)
                    Toast(title, message)
                }
                is Result.Error -> Toast(R.string.error_message, R.string.something_went_wrong_try_again_later,
                    result.timpaniErrorMessage, SnackbarType.ERROR)
            }
            // Clears the loading flag on both outcomes. The schedule tab's own isLoading is
            // handled separately by loadScheduleFor.
            _uiState.update { it.copy(isLoading = false, toast = toast) }
        }
    }

    /**
     * Pads both fields to two digits with no separator, for example 9:30 becomes "0930".
     */
    private fun hhmm(time: kotlinx.datetime.LocalTime) = "%02d%02d".format(time.hour, time.minute)

    /** The staff and open needs of one day. */
    private suspend fun loadDayDetails(date: LocalDate) {
        // On Error the previous day's lists remain in state and only the error toast changes.
        when (val result = repository.getDayDetail(date, true, true)) {
            is Result.Success -> _scheduleState.update {
                it.copy(
                    dayDetailResponseDate = result.data.date,
                    scheduledStaffList = result.data.scheduledStaffList,
                    openNeedsDetailsList = result.data.openNeedsDetailsList,
                    edOpenNeedsDetailsList = result.data.edOpenNeedsDetailsList,
                )
            }
            is Result.Error -> _uiState.update {
                it.copy(toast = Toast(R.string.day_details_error_title, R.string.day_details_error_message, result.timpaniErrorMessage, SnackbarType.ERROR))
            }
        }
    }

    /**
     * selectedDayDetailsList becomes null when the date lies outside the loaded period's days.
     */
    private fun selectDate(date: LocalDate) = _scheduleState.update { state ->
        state.copy(selectedDate = date, dayDetailDate = date, dayDetailHeader = date.formatDateLabel(),
            selectedDayDetailsList = state.dayDetailsList.find { it.date == date })
    }

    /** The period's title, e.g. "Jun 2nd - Jun 29th". */
    private fun periodTitle(start: LocalDate, end: LocalDate) = listOf(start, end).joinToString(" - ") {
        // Each end is formatted as the abbreviated English month, a space, the unpadded day and
        // its ordinal suffix. Both ends always carry the month, even when they fall in the same
        // month.
        it.format(LocalDate.Format { monthName(MonthNames.ENGLISH_ABBREVIATED); char(' '); dayOfMonth(Padding.NONE) }) + ordinalSuffix(it)
    }

    /** Loads the schedule period that starts at startDate into the schedule tab state. */
    private suspend fun loadScheduleFor(startDate: LocalDate, forceRefresh: Boolean, keepLoadingIndicatorRunning: Boolean) {
        // The tab's loading flag is raised first. On success it becomes
        // keepLoadingIndicatorRunning, so SchedulePreferencesLoader, which passes true, leaves the
        // spinner on. On error it always drops to false.
        _scheduleState.update { it.copy(isLoading = true) }
        when (val result = repository.getCalendar(startDate, forceRefresh)) {
            is Result.Success -> {
                val calendar = result.data
                _scheduleState.update {
                    it.copy(
                        isLoading = keepLoadingIndicatorRunning,
                        startDate = calendar.startDate,
                        endDate = calendar.endDate,
                        period = periodTitle(calendar.startDate, calendar.endDate),
                        status = calendar.status,
                        currentScheduleId = calendar.scheduleId,
                        preferenceEntryDueDate = calendar.preferenceEntryDueDate,
                        expectedPostDate = calendar.expectedPostDate,
                        dayDetailsList = calendar.dayDetailsList,
                        // the open day shows what the server now holds for it (a withdrawn request goes)
                        selectedDayDetailsList = calendar.dayDetailsList.find { day -> day.date == it.selectedDate } ?: it.selectedDayDetailsList,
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

    /**
     * Each Unit it receives triggers a fresh attendance fetch, and the result is passed on to the
     * wrapped collector.
     */
    internal class AttendanceFlowCollector(
        private val collector: FlowCollector<Attendance>,
        private val viewModel: TimpaniViewModel
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            val attendance = viewModel.fetchAttendance()
            collector.emit(attendance)
        }
    }

    /**
     * Copies the user and flags into the given state. When several facilities are marked as home,
     * the first one in the list supplies the total.
     */
    class TimpaniStateMapper {
        // Takes the total occurrences of the home facility, or 0.0 when there is none
        suspend operator fun invoke(mOverride: TimpaniState, user: User, flags: TimpaniUserFlags, attendance: Attendance): TimpaniState {
            val homeFacility = attendance.facility.find { it.isHomeFacility }
            return mOverride.copy(
                user = user,
                userFlags = flags,
                totalOccurrences = homeFacility?.totalOccurrences ?: 0.0
            )
        }
    }

    /**
     * Replaces only userFlags and leaves every other schedule field as it was.
     */
    internal class ScheduleTabStateMapper {
        suspend operator fun invoke(state: ScheduleTabState, flags: TimpaniUserFlags): ScheduleTabState {
            return state.copy(userFlags = flags)
        }
    }

    /**
     * Does nothing for a null target. Otherwise it force-reloads that period and keeps the tab's
     * loading indicator running afterwards.
     */
    internal class SchedulePreferencesLoader(
        private val scheduleTarget: LocalDate?,
        private val viewModel: TimpaniViewModel
    ) {
        suspend operator fun invoke(scope: CoroutineScope) {
            if (scheduleTarget != null) {
                viewModel.loadScheduleFor(scheduleTarget, true, true)
            }
        }
    }

    /**
     * The cast holds only because onScheduleTabEvent builds this handler just for
     * OnUpdateScheduleTab; any other intent would throw ClassCastException. The tab change is
     * republished on the shared EventBus rather than applied to state here.
     */
    internal class ScheduleEventHandler(private val intent: CalendarIntent) {
        suspend operator fun invoke(scope: CoroutineScope) {
            val event = EventType.OnSelectedTabChange(
                (intent as CalendarIntent.OnUpdateScheduleTab).selectedTab
            )
            EventBus.emit(event)
        }
    }

    /**
     * Sends one week's overrides, built with user.user34. A successful call leaves the shared refs
     * untouched, so a failure recorded by an earlier week stays in place.
     */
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
