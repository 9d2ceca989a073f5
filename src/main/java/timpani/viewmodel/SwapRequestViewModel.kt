/*
 * Runs the shift swap and shift move request screens. UI events come in through onEvent, which
 * either edits the private request state directly or starts an IO coroutine that calls the
 * repository and writes results, toast fields and success flags back into that state. The public
 * uiState combines that private state with the user profile from the data source and the user
 * flags from settings, so those two fields always come from upstream and are never written
 * locally. A separate user flow is filled once from the repository and supplies the department id
 * sent with analytics. Swap date loading and submissions toggle isLoading, while shift move
 * detail, edit and withdraw report progress on the shared EventBus instead.
 */
package timpani.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsManager
import app.timpani.prefs.SettingsRepository
import app.timpani.remote.toDto
import app.timpani.remote.toEditRequest
import app.history.mapper.toRequest
import app.timpani.state.SwapRequestState
import app.ui.SnackbarType
import analytics.AnalyticsEventType
import analytics.OrgLevel
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.DataError
import com.pritazo.inspire.features.timpani.domain.InspireDataSource
import com.pritazo.inspire.features.timpani.domain.Result
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import timpani.events.SwapRequestEvent
import timpani.events.EventType
import events.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import java.time.format.TextStyle
import java.util.Locale

/**
 * settingsRepository is not stored as a property; only its userFlags flow is read, once, while
 * uiState is built.
 */
class SwapRequestViewModel(
    private val timpaniRepository: TimpaniRepository,
    private val inspireDataSource: InspireDataSource,
    private val analyticsManager: AnalyticsManager,
    settingsRepository: SettingsRepository,
) : ViewModel() {

    /**
     * Starts as an empty TimpaniUser and is replaced only when loadUser succeeds, so sendAnalytics
     * reports the default department id until then.
     */
    private val _user = MutableStateFlow(TimpaniUser())
    val user: StateFlow<TimpaniUser> = _user

    /**
     * Every handler in this class writes here and never to uiState, which is derived from this
     * flow and is read-only.
     */
    private val _uiState = MutableStateFlow(SwapRequestState())
    /**
     * Each emission from any of the three sources produces a copy of the latest local state with
     * user and userFlags replaced. combine emits nothing until every source has emitted once.
     * Until then uiState.value is the default SwapRequestState, and reads of it inside this class
     * see the last combined value, which stops refreshing 5 seconds after the last collector
     * leaves.
     */
    val uiState = combine(
        _uiState,
        inspireDataSource.getUserProfile(),
        settingsRepository.userFlags
    ) {
            // memberState is the local state, and user here is the profile from inspireDataSource,
            // not the repository user held in _user.
            memberState, user, userFlags ->
        memberState.copy(user = user, userFlags = userFlags)
    }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000L),
            SwapRequestState()
        )

    /**
     * The repository user is fetched once per ViewModel, at construction.
     */
    init {
        // loadUser returns at once because the fetch runs in a launched coroutine.
        loadUser()
    }

    /**
     * Synchronous branches use update, an atomic read-modify-write, so they do not lose changes
     * made at the same time by the IO coroutines. The other branches call helpers that launch work
     * and return immediately.
     */
    fun onEvent(event: SwapRequestEvent) {
        when (event) {
            is SwapRequestEvent.OnSelviLinSubmitRequest -> submitRequest()
            is SwapRequestEvent.ClearMessageState -> clearSubmitStatus()
            is SwapRequestEvent.SetCurrentlySelectedShiftId ->
                _uiState.update {
                    // Only records the shift. Its swap and move dates are fetched separately by
                    // GetShiftChangeDetails.
                    it.copy(
                        swapRequest = it.swapRequest.copy(
                            currentShiftId = event.shiftId
                        )
                    )
                }
            is SwapRequestEvent.OnNextCalendarMonthTapped ->
                _uiState.update {
                    // currentMonth, currentYear and currentDate are always derived together from
                    // the same date so the header matches the calendar. Month addition clamps to
                    // the month's length, so the 31st becomes the last day of a shorter following
                    // month. The month name uses TextStyle.FULL in the default locale.
                    val newDate = it.currentDate.plus(1, DateTimeUnit.MONTH)
                    it.copy(
                        currentMonth = newDate.month.getDisplayName(TextStyle.FULL, Locale.getDefault()),
                        currentYear = newDate.year.toString(),
                        currentDate = newDate,
                    )
                }
            is SwapRequestEvent.OnPreviousCalendarMonthTapped ->
                _uiState.update {
                    // Mirrors the next-month branch. It does not consult earliestDate or
                    // latestDate, so paging is not limited here.
                    val previousDate = it.currentDate.minus(1, DateTimeUnit.MONTH)
                    it.copy(
                        currentMonth = previousDate.month.getDisplayName(TextStyle.FULL, Locale.getDefault()),
                        currentYear = previousDate.year.toString(),
                        currentDate = previousDate
                    )
                }
            is SwapRequestEvent.OnSelectedDate ->
                _uiState.update {
                    // Choosing a new date clears staffMemberShiftId to the empty string, so a
                    // staff member picked for the previous date is not carried over to the new
                    // one.
                    it.copy(
                        swapRequest = it.swapRequest
                            .copy(selectedDate = event.selectedDate, staffMemberShiftId = "")
                    )
                }
            is SwapRequestEvent.OnSelectedStaffMember ->
                _uiState.update {
                    // Leaves the selected date alone. The shift id is only meaningful for the date
                    // already chosen.
                    it.copy(
                        swapRequest = it.swapRequest
                            .copy(staffMemberShiftId = event.staffMemberShiftId)
                    )
                }
            is SwapRequestEvent.GetShiftChangeDetails -> retrieveSelviLinAndMoveToDates(event.shiftId)
            is SwapRequestEvent.OnShiftChangeTypeSelected ->
                _uiState.update {
                    // Stores the chosen type only; nothing is fetched or reset when it changes.
                    it.copy(
                        shiftChangeRequestType = event.type
                    )
                }
            is SwapRequestEvent.SubmitShiftMoveRequest -> submitShiftMoveRequest()
            is SwapRequestEvent.OnShowShiftDatesViewChanged ->
                _uiState.update {
                    // A visibility flag that is toggled purely in UI state.
                    it.copy(
                        showShiftDatesView = event.show
                    )
                }
            is SwapRequestEvent.OnGetShiftMoveRequestDetail -> getShiftMoveDetails(event.requestId)
            is SwapRequestEvent.OnWithdrawShiftMoveRequest -> {
                // Uses the id from the event, not anything held in state.
                withdrawShiftMoveRequest(event.requestId)
            }
            is SwapRequestEvent.OnEditShiftMoveRequest -> editShiftMoveRequest()
            is SwapRequestEvent.OnSendAnalyticsEvent -> sendAnalytics(event.screenName, event.eventName)
            is SwapRequestEvent.OnWillWorkOutsideHomeDeptChecked -> {
                // Unchecking removes, from the current selections, every date listed as outside
                // the home department. Those lists come from shiftMove for a new request and from
                // shiftMoveDetail for a pending one. Checking only sets the flag and does not
                // restore dates removed earlier.
                _uiState.update {
                    // Example: dayDates [A, B, C] with an outside-home list of [B] becomes [A, C].
                    // When the source is null, the fallback empty list removes nothing.
                    val updatedShiftChangeRequest = if (!event.isChecked) {
                        val dayDatesOutsideHomeDept =
                            if (!event.isPendingShiftMove) it.shiftMove?.outsideHomeDeptDayDates ?: listOf()
                            else it.shiftMoveDetail?.outsideHomeDeptDayDates ?: listOf()
                        val nightDatesOutsideHomeDept =
                            if (!event.isPendingShiftMove) it.shiftMove?.outsideHomeDeptNightDates ?: listOf()
                            else it.shiftMoveDetail?.outsideHomeDeptNightDates ?: listOf()
                        it.shiftChangeRequest.copy(
                            willWorkOutsideHomeDept = false,
                            dayDates = it.shiftChangeRequest.dayDates.filter { date -> date !in dayDatesOutsideHomeDept },
                            nightDates = it.shiftChangeRequest.nightDates.filter { date -> date !in nightDatesOutsideHomeDept }
                        )
                    } else {
                        it.shiftChangeRequest.copy(willWorkOutsideHomeDept = true)
                    }
                    it.copy(
                        shiftChangeRequest = updatedShiftChangeRequest
                    )
                }
            }
            is SwapRequestEvent.OnMoveToDateSelected -> {
                // Toggles a single date in the day or night list chosen by isDayShift. Tapping D1
                // when dayDates is [D1] gives [], and tapping D2 then gives [D2].
                _uiState.update {
                    // The list is copied to a mutable list so the list held by the current state
                    // is not modified in place. update may rerun this block, so the state must
                    // stay immutable.
                    val updatedMoveToDates =
                        if (event.isDayShift) it.shiftChangeRequest.dayDates.toMutableList()
                        else it.shiftChangeRequest.nightDates.toMutableList()

                    updatedMoveToDates.let { updatedDates ->
                        if (updatedDates.contains(event.moveToDate)) {
                            // remove drops only the first occurrence, which is enough because the
                            // toggle never adds a date that is already present.
                            updatedDates.remove(event.moveToDate)
                        } else {
                            updatedDates.add(event.moveToDate)
                        }
                    }
                    it.copy(
                        shiftChangeRequest = if (event.isDayShift) it.shiftChangeRequest.copy(
                            dayDates = updatedMoveToDates
                        )
                        else it.shiftChangeRequest.copy(nightDates = updatedMoveToDates)
                    )
                }
            }
        }
    }

    /**
     * Runs on IO. Only a successful, non-null result changes _user.
     */
    private fun loadUser() {
        viewModelScope.launch(Dispatchers.IO) {
            handleUserResult(timpaniRepository.getUser())
        }
    }

    /**
     * Error results are dropped without any toast, leaving _user at its previous value.
     */
    private fun handleUserResult(
        result: Result<TimpaniUser, DataError>,
    ) {
        if (result is Result.Success) {
            // A success that carries null data is treated like an error and ignored.
            val user = result.data ?: return
            applyUser(user)
        }
    }

    /**
     * Fetches requests and directly update states.
     */
    private fun retrieveSelviLinAndMoveToDates(requestId: String) {
        // The job runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // isLoading is raised before either request starts and is cleared only in the
            // completion handler below.
            setLoading(true)
            // Both async children start before either is awaited, so the two requests run
            // concurrently and the wait is roughly the slower of the two.
            val swapToDatesDeferred = async {
                timpaniRepository.getSwapToDates(requestId)
            }
            val moveToDatesDeferred = async {
                timpaniRepository.getShiftMoveToDates(requestId)
            }

            // Both results are awaited before any state is written, so the swap update is always
            // applied before the move update.
            val swapToDatesResult = swapToDatesDeferred.await()
            val moveToDatesResult = moveToDatesDeferred.await()

            // Swap and move results are handled independently; one can fail while the other still
            // updates state.
            if (swapToDatesResult is Result.Success) {
                val swapToDates = swapToDatesResult.data
                val availableSwapToDates = swapToDates?.swapToDates ?: emptyList()
                // An empty or missing list gives a null earliestDate. currentMonth and currentYear
                // then become empty strings while currentDate falls back to today in the system
                // time zone.
                val earliestDate = availableSwapToDates.minOrNull()
                val newCurrentDate = earliestDate ?: Clock.System.now().toLocalDateTime(
                    TimeZone.currentSystemDefault()
                ).date

                // selviLin keeps the whole response, which may be null even on success, alongside
                // the derived date range.
                _uiState.update {
                    it.copy(
                        currentMonth = earliestDate?.month?.getDisplayName(TextStyle.FULL, Locale.getDefault()) ?: "",
                        currentYear = earliestDate?.year?.toString() ?: "",
                        swapToDates = availableSwapToDates,
                        earliestDate = earliestDate,
                        latestDate = availableSwapToDates.maxOrNull(),
                        currentDate = newCurrentDate,
                        selviLin = swapToDates
                    )
                }
            } else if (swapToDatesResult is Result.Error) {
                // On failure the previous swap date fields are kept, and the error message is set
                // to an empty string instead of a server message.
                _uiState.update {
                    it.copy(
                        toastType = SnackbarType.ERROR,
                        toastTitle = R.string.generic_error_text,
                        toastMessage = R.string.generic_error_description,
                        timpaniErrorMessage = ""
                    )
                }
            }

            // A failed move-date fetch is ignored, and shiftMove keeps whatever it held before.
            if (moveToDatesResult is Result.Success) {
                _uiState.update {
                    it.copy(
                        shiftMove = moveToDatesResult.data
                    )
                }
            }
        }.invokeOnCompletion {
            // invokeOnCompletion fires on normal completion, failure and cancellation alike, so
            // isLoading is cleared in every case.
            setLoading(false)
        }
    }

    /**
     * Fire-and-forget on IO. Missing profile values are sent as empty strings rather than skipping
     * the event.
     */
    private fun sendAnalytics(screenName: String, eventName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Read from the combined snapshot, so it is empty if uiState has not yet combined a
            // profile.
            val user34 = uiState.value.user?.user34 ?: ""
            // Reads the profile flow's current value directly, without going through uiState.
            val hospitalCOID = inspireDataSource.getUserProfile().value?.hospitalCOID ?: ""
            // Comes from the repository user in _user, which stays at its default until loadUser
            // succeeds.
            val params = mapOf("departmentID" to user.value.departmentId)
            analyticsManager.logEvent(
                eventCategory = "Timpani",
                screen = screenName,
                eventType = AnalyticsEventType.Action,
                eventAction = eventName,
                eventParam = params,
                userId = user34,
                orgId = hospitalCOID,
                orgLevel = OrgLevel.Facility,
            )
        }
    }

    /**
     * Shared by swap-date loading and both submissions; these flows do not count nested calls, so
     * whichever finishes first clears the flag.
     */
    private fun setLoading(isLoading: Boolean) {
        _uiState.update {
            it.copy(isLoading = isLoading)
        }
    }

    /**
     * The outcome is reported through submitSelviLinRequestSuccessful plus the toast fields, and
     * ClearMessageState resets them afterwards.
     */
    private fun submitRequest() {
        viewModelScope.launch(Dispatchers.IO) {
            setLoading(true)
            // The DTO is built from the combined uiState snapshot, so it includes local edits only
            // as far as the combined flow has caught up.
            timpaniRepository.swapProposal(
                uiState.value.swapRequest.toDto()
            ).let { result ->
                when (result) {
                    is Result.Error -> {
                        // PreconditionFailed gets a warning with its own wording and no server
                        // message. Any other error shows the generic retry text and passes the
                        // server's message through.
                        if (result.error == DataError.Network.PreconditionFailed) {
                            _uiState.update {
                                it.copy(
                                    submitSelviLinRequestSuccessful = false,
                                    toastType = SnackbarType.WARN,
                                    toastTitle = R.string.shift_swap_request_cannot_be_submitted_text,
                                    toastMessage = R.string.shift_swap_request_cannot_be_submitted_message,
                                    timpaniErrorMessage = null
                                )
                            }
                        } else {
                            _uiState.update {
                                it.copy(
                                    submitSelviLinRequestSuccessful = false,
                                    toastType = SnackbarType.ERROR,
                                    toastTitle = R.string.generic_error_text,
                                    toastMessage = R.string.generic_error_description_tryagain,
                                    timpaniErrorMessage = result.timpaniErrorMessage
                                )
                            }
                        }
                    }
                    is Result.Success -> {
                        // The repository's calendar cache is cleared before success is reported.
                        timpaniRepository.clearCalendarCache()
                        _uiState.update {
                            it.copy(
                                submitSelviLinRequestSuccessful = true,
                                toastType = SnackbarType.SUCCESS,
                                toastTitle = R.string.shift_swap_request_successfully_submitted,
                                toastMessage = R.string.shift_swap_request_successfully_submitted_message,
                                timpaniErrorMessage = null
                            )
                        }
                    }
                }
            }
        }.invokeOnCompletion {
            setLoading(false)
        }
    }

    /**
     * Resets both submit flags to null, meaning no outcome, and uses SUCCESS as the resting toast
     * type. updateShiftMoveRequestSuccessful is not touched here.
     */
    private fun clearSubmitStatus() {
        _uiState.update {
            it.copy(
                submitSelviLinRequestSuccessful = null,
                submitShiftMoveRequestSuccessful = null,
                toastType = SnackbarType.SUCCESS,
                toastTitle = null,
                toastMessage = null,
                timpaniErrorMessage = null
            )
        }
    }

    /**
     * The result is reported through submitShiftMoveRequestSuccessful and the toast fields, while
     * isLoading brackets the call.
     */
    private fun submitShiftMoveRequest() {
        viewModelScope.launch(Dispatchers.IO) {
            setLoading(true)
            val shiftMoveRequest =
                if (uiState.value.shiftMove?.hasHomeDepartmentShifts == false) {
                    uiState.value.shiftChangeRequest.copy(willWorkOutsideHomeDept = true)
                } else {
                    uiState.value.shiftChangeRequest
                }

            // Without loaded move dates nothing is sent, and the run branch below reports the
            // failure.
            uiState.value.shiftMove?.let {
                timpaniRepository.submitShiftMove(
                    it.toRequest(shiftMoveRequest)
                ).let { result ->
                    when (result) {
                        is Result.Success -> {
                            _uiState.update {
                                it.copy(
                                    toastType = SnackbarType.SUCCESS,
                                    toastTitle = R.string.shift_move_request_submitted_text,
                                    toastMessage = R.string.shift_move_request_submitted_message_text,
                                    timpaniErrorMessage = null,
                                    submitShiftMoveRequestSuccessful = true
                                )
                            }
                        }
                        is Result.Error -> {
                            // Both error branches show the same title and message. They differ
                            // only in whether the server's error text is kept.
                            if (result.error == DataError.Network.PreconditionFailed) {
                                _uiState.update {
                                    it.copy(
                                        toastType = SnackbarType.ERROR,
                                        toastTitle = R.string.request_cannot_be_submitted,
                                        toastMessage = R.string.request_cannot_be_submitted_message,
                                        timpaniErrorMessage = null,
                                        submitShiftMoveRequestSuccessful = false
                                    )
                                }
                            } else {
                                _uiState.update {
                                    it.copy(
                                        toastType = SnackbarType.ERROR,
                                        toastTitle = R.string.request_cannot_be_submitted,
                                        toastMessage = R.string.request_cannot_be_submitted_message,
                                        timpaniErrorMessage = result.timpaniErrorMessage,
                                        submitShiftMoveRequestSuccessful = false
                                    )
                                }
                            }
                        }
                    }
                }
            } ?: run {
                // Reached only when shiftMove is null. The error message is an empty string rather
                // than null.
                _uiState.update {
                    it.copy(
                        toastType = SnackbarType.ERROR,
                        toastTitle = R.string.request_cannot_be_submitted,
                        toastMessage = R.string.request_cannot_be_submitted_message,
                        timpaniErrorMessage = "",
                        submitShiftMoveRequestSuccessful = false
                    )
                }
            }
        }.invokeOnCompletion { setLoading(false) }

    }

    /**
     * Results are written only into state; there is no success toast, only an error toast on
     * failure.
     */
    private fun getShiftMoveDetails(requestId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // This operation signals progress through EventBus instead of isLoading, so the
            // isLoading flag stays unchanged while it runs.
            EventBus.emit(EventType.OnLongRunningTask(true))
            // The request id passed in is used as is, with no check against the loaded state.
            timpaniRepository.getShiftMoveDetail(
                requestId
            ).let { result ->
                when (result) {
                    is Result.Success -> {
                        // The server's selected dates are copied into the editable request, so
                        // later toggles and edits start from the pending selection.
                        val shiftMoveDetail = result.data
                        // A null detail gives empty lists, which clears any dates selected
                        // earlier.
                        val dayDatesSelected = shiftMoveDetail?.selectedDayDates?.toMutableList() ?: listOf()
                        val nightDatesSelected = shiftMoveDetail?.selectedNightDates?.toMutableList() ?: listOf()
                        _uiState.update {
                            it.copy(
                                timpaniErrorMessage = null,
                                shiftChangeRequest = it.shiftChangeRequest.copy(
                                    dayDates = dayDatesSelected,
                                    nightDates = nightDatesSelected
                                ),
                                shiftMoveDetail = shiftMoveDetail
                            )
                        }
                    }
                    is Result.Error -> {
                        // The shift change request and the detail are left as they were on
                        // failure.
                        _uiState.update {
                            it.copy(
                                toastType = SnackbarType.ERROR,
                                toastTitle = R.string.generic_error_text,
                                toastMessage = R.string.generic_error_description,
                                timpaniErrorMessage = result.timpaniErrorMessage
                            )
                        }
                    }
                }
            }
            // Emitted after the result has been written, so observers see the end of the task only
            // once state is updated.
            EventBus.emit(EventType.OnLongRunningTask(false))
        }
    }

    /**
     * Builds the edit from the loaded detail plus the user's current shiftChangeRequest, which
     * getShiftMoveDetails seeded with the pending dates.
     */
    private fun editShiftMoveRequest() {
        viewModelScope.launch(Dispatchers.IO) {
            EventBus.emit(EventType.OnLongRunningTask(true))
            // This is null when no detail has been loaded, and the run branch then reports an
            // error without calling the repository.
            val editMoveRequest =
                uiState.value.shiftMoveDetail?.let { response ->
                    response.toEditRequest(uiState.value.shiftChangeRequest)
                }

            editMoveRequest?.let { request ->
                timpaniRepository.editShiftMove(
                    request
                ).let { result ->
                    when (result) {
                        is Result.Success -> {
                            // Success is reported through updateShiftMoveRequestSuccessful, and
                            // submitSelviLinRequestSuccessful is cleared so an old swap result is
                            // not shown again.
                            _uiState.update {
                                it.copy(
                                    submitSelviLinRequestSuccessful = null,
                                    toastType = SnackbarType.SUCCESS,
                                    toastTitle = R.string.timpani_request_edited_text,
                                    toastMessage = R.string.timpani_request_edited_message_text,
                                    timpaniErrorMessage = null,
                                    updateShiftMoveRequestSuccessful = true,
                                )
                            }
                        }
                        is Result.Error -> {
                            // As with submission, PreconditionFailed drops the server message,
                            // while other errors keep it; both show the same text.
                            if (result.error == DataError.Network.PreconditionFailed) {
                                _uiState.update {
                                    it.copy(
                                        submitSelviLinRequestSuccessful = null,
                                        toastType = SnackbarType.ERROR,
                                        toastTitle = R.string.timpani_request_not_edited_text,
                                        toastMessage = R.string.timpani_request_not_edited_message_text,
                                        timpaniErrorMessage = null,
                                        updateShiftMoveRequestSuccessful = false,
                                    )
                                }
                            } else {
                                _uiState.update {
                                    it.copy(
                                        submitSelviLinRequestSuccessful = null,
                                        toastType = SnackbarType.ERROR,
                                        toastTitle = R.string.timpani_request_not_edited_text,
                                        toastMessage = R.string.timpani_request_not_edited_message_text,
                                        updateShiftMoveRequestSuccessful = false,
                                        timpaniErrorMessage = result.timpaniErrorMessage,
                                    )
                                }
                            }
                        }
                    }
                }
            } ?: run {
                // Reached only when no detail was loaded, with an empty-string error message.
                _uiState.update {
                    it.copy(
                        submitSelviLinRequestSuccessful = null,
                        toastType = SnackbarType.ERROR,
                        toastTitle = R.string.timpani_request_not_edited_text,
                        toastMessage = R.string.timpani_request_not_edited_message_text,
                        timpaniErrorMessage = "",
                        updateShiftMoveRequestSuccessful = false,
                    )
                }
            }
            // Emitted after whichever branch ran, so the end of the task follows both outcomes.
            EventBus.emit(EventType.OnLongRunningTask(false))
        }
    }

    /**
     * Shares updateShiftMoveRequestSuccessful with the edit flow, so observers cannot tell a
     * withdrawal from an edit by that flag alone.
     */
    private fun withdrawShiftMoveRequest(requestId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            EventBus.emit(EventType.OnLongRunningTask(true))
            timpaniRepository.withdrawShiftMove(
                requestId
            ).let { result ->
                when (result) {
                    is Result.Success -> {
                        _uiState.update {
                            it.copy(
                                submitSelviLinRequestSuccessful = null,
                                toastType = SnackbarType.SUCCESS,
                                toastTitle = R.string.request_withdrawn,
                                toastMessage = R.string.request_withdrawn_message,
                                timpaniErrorMessage = null,
                                updateShiftMoveRequestSuccessful = true
                            )
                        }
                    }
                    is Result.Error -> {
                        // PreconditionFailed uses its own wording with no server message. Other
                        // errors keep the server's message.
                        if (result.error == DataError.Network.PreconditionFailed) {
                            _uiState.update {
                                it.copy(
                                    submitSelviLinRequestSuccessful = null,
                                    toastType = SnackbarType.ERROR,
                                    toastTitle = R.string.request_cannot_be_withdrawn,
                                    toastMessage = R.string.request_cannot_be_withdrawn_message,
                                    timpaniErrorMessage = null,
                                    updateShiftMoveRequestSuccessful = false
                                )
                            }
                        } else {
                            _uiState.update {
                                it.copy(
                                    submitSelviLinRequestSuccessful = null,
                                    toastType = SnackbarType.ERROR,
                                    toastTitle = R.string.request_cannot_be_withdrawn,
                                    toastMessage = R.string.request_cannot_be_withdrawn_message,
                                    timpaniErrorMessage = result.timpaniErrorMessage,
                                    updateShiftMoveRequestSuccessful = false
                                )
                            }
                        }
                    }
                }
                // Sits inside the let after the when, so it follows either outcome.
                EventBus.emit(EventType.OnLongRunningTask(false))
            }
        }
    }

    /**
     * A null user is ignored and _user stays unchanged.
     */
    private fun applyUser(user: TimpaniUser?) {
        user?.let { timpaniUser ->
            _user.update {
                // Copies the listed fields onto the current value but sets email to an empty
                // string instead of taking the fetched one. Fields not listed keep their current
                // values.
                it.copy(
                    id = timpaniUser.id,
                    shiftTimeOfDay = timpaniUser.shiftTimeOfDay,
                    lastName = timpaniUser.lastName,
                    employmentCategory = timpaniUser.employmentCategory,
                    phoneNumber = timpaniUser.phoneNumber,
                    fullName = timpaniUser.fullName,
                    firstName = timpaniUser.firstName,
                    staffMemberPosition = timpaniUser.staffMemberPosition,
                    departmentId = timpaniUser.departmentId,
                    weeklyProductiveHoursDefault = timpaniUser.weeklyProductiveHoursDefault,
                    departmentName = timpaniUser.departmentName,
                    facilityId = timpaniUser.facilityId,
                    facilityName = timpaniUser.facilityName,
                    email = "",
                    nonProductiveRequestTypes = timpaniUser.nonProductiveRequestTypes,
                )
            }
        }
    }
}
