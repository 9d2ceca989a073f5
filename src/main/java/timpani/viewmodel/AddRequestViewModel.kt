/*
 * Holds the form state for a non-productive shift request and turns screen events into state
 * changes, repository calls and analytics events. Changes are written to the private `_state`
 * flow. The public `state` combines it with the latest user profile and user flags, so those two
 * fields always come from their sources. On construction the view model fetches the Timpani user
 * into a separate flow, whose department id goes into analytics events. Submission and analytics
 * read `state.value`, which keeps up with `_state` only while `state` has a subscriber.
 */
package timpani.viewmodel

import analytics.AnalyticsEventType
import analytics.OrgLevel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsManager
import app.timpani.mapper.inspireModel
import app.timpani.prefs.SettingsRepository
import app.timpani.state.AddRequestState
import app.ui.SnackbarType
import com.pritazo.inspire.features.timpani.domain.DataError
import com.pritazo.inspire.features.timpani.domain.InspireDataSource
import com.pritazo.inspire.features.timpani.domain.PtoBalance
import com.pritazo.inspire.features.timpani.domain.Result
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timpani.events.PtoRequestMessage

class AddRequestViewModel(
    inspireDataSource: InspireDataSource,
    private val repository: TimpaniRepository,
    private val analyticsManager: AnalyticsManager,
    settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * Holds a default `TimpaniUser()` until `loadUser` succeeds. After that it holds the fields
     * that `applyUser` copied, so its `departmentId` in analytics events is the default until
     * then.
     */
    private val _user = MutableStateFlow(TimpaniUser())
    val userState: StateFlow<TimpaniUser> = _user

    private val _state = MutableStateFlow(AddRequestState())
    /**
     * Nothing is emitted until `_state`, the profile flow and `userFlags` have each emitted once;
     * before that the value is a plain `AddRequestState()`. Any `user` or `userFlags` written into
     * `_state` is overwritten here by the latest value from its source. Collection stops 5 seconds
     * after the last subscriber leaves.
     */
    val state: StateFlow<AddRequestState> =
        combine(
            _state,
            inspireDataSource.getUserProfile(),
            settingsRepository.userFlags
        ) { currentState, userProfile, userFlags ->
            currentState.copy(
                user = userProfile,
                userFlags = userFlags
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            AddRequestState()
        )

    init {
        // Only the user is fetched at construction; the PTO balance is fetched only when a
        // `LoadPtoBalance` event arrives.
        loadUser()
    }

    /**
     * Clears the submit outcome and the toast fields, and resets the toast type to `SUCCESS`. It
     * leaves `retrievePTOBalancesSuccessful` as it is.
     */
    private fun resetSuccessFeedback() {
        _state.update {
            it.copy(
                submitRequestSuccessful = null,
                toastType = SnackbarType.SUCCESS,
                toastTitle = null,
                toastMessage = null,
                timpaniErrorMessage = null
            )
        }
    }

    /**
     * Clears the toast fields and the balance outcome but keeps `submitRequestSuccessful`, so it
     * does not undo a submit result the screen may still react to.
     */
    private fun dismissSuccessFeedback() {
        _state.update {
            it.copy(
                toastType = SnackbarType.SUCCESS,
                toastTitle = null,
                toastMessage = null,
                timpaniErrorMessage = null,
                retrievePTOBalancesSuccessful = null
            )
        }
    }

    private fun loadPtoBalance() {
        // Launched in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getPtoBalance()
            handlePtoBalance(result)
        }
    }

    private fun loadUser() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getUser()
            handleUser(result)
        }
    }

    /**
     * On error, the flag becomes false and all four balance values are shown as "-" placeholders.
     * On success with non-null data, the error and the flag are cleared. On success with null
     * data, the state does not change.
     */
    private fun handlePtoBalance(result: Result<PtoBalance, DataError>) {
        when (result) {
            is Result.Error -> _state.update {
                it.copy(
                    timpaniErrorMessage = result.timpaniErrorMessage,
                    retrievePTOBalancesSuccessful = false,
                    ptoBalance = PtoBalance("-", "-", "-", "-")
                )
            }

            is Result.Success ->
                result.data?.let { ptoBalance ->
                    _state.update {
                        it.copy(
                            ptoBalance = ptoBalance,
                            timpaniErrorMessage = null,
                            retrievePTOBalancesSuccessful = null
                        )
                    }
                }
        }
    }

    /**
     * Errors are ignored here, so `_user` keeps its earlier value, which is the default user if no
     * fetch has succeeded.
     */
    private fun handleUser(result: Result<TimpaniUser, DataError>) {
        when (result) {
            is Result.Error -> Unit
            is Result.Success ->
                result.data?.let { data ->
                    applyUser(data)
                }
        }
    }

    /**
     * Drives the loading indicator. Only `submitRequest` sets it, turning it on at the start and
     * off in the completion handler.
     */
    private fun setSubmitting(submitting: Boolean) {
        _state.update { it.copy(isLoading = submitting) }
    }

    /**
     * The returned Job belongs to the outer coroutine, which ends right after it registers the
     * completion handler. The submission itself runs in its own `CoroutineScope`, so cancelling
     * the returned Job or clearing the view model does not stop it.
     */
    private fun submitRequest() = viewModelScope.launch(Dispatchers.IO) {
        val job = CoroutineScope(Dispatchers.IO).launch {
            setSubmitting(true)
            // The analytics event is logged before the network call, so a submit attempt is
            // recorded whether or not the request succeeds.
            analyticsManager.logEvent(
                eventCategory = "Timpani",
                screen = "request",
                eventAction = "submit",
                eventType = AnalyticsEventType.Action,
                eventParam = mapOf(
                    "request_type" to state.value.addRequest.selectedShiftType,
                    "departmentID" to _user.value.departmentId
                ),
                userId = state.value.user?.user34.orEmpty(),
                orgId = state.value.user?.hospitalCOID.orEmpty(),
                orgLevel = OrgLevel.Facility
            )

            // A missing end date is treated as a single-day request. For example, a start of the
            // 5th with a null end is sent as the 5th to the 5th. The stored form is left
            // unchanged.
            val requestToSend = state.value.addRequest.copy(
                selectedEndDate = state.value.addRequest.selectedEndDate
                    ?: state.value.addRequest.selectedStartDate
            )

            // toastTitle and toastMessage hold string resource ids
            when (val result = repository.requestNonProductiveShift(requestToSend.inspireModel)) {
                is Result.Error -> {
                    // A precondition failure gets a warning toast with no server error text. Any
                    // other error gets an error toast and passes the result's
                    // `timpaniErrorMessage` through.
                    if (result.error == DataError.Network.PreconditionFailed) {
                        _state.update {
                            it.copy(
                                submitRequestSuccessful = false,
                                toastType = SnackbarType.WARN,
                                toastTitle = 2131953145,
                                toastMessage = 2131953146,
                                timpaniErrorMessage = null
                            )
                        }
                    } else {
                        _state.update {
                            it.copy(
                                submitRequestSuccessful = false,
                                toastType = SnackbarType.ERROR,
                                toastTitle = 2131952879,
                                toastMessage = 2131952799,
                                timpaniErrorMessage = result.timpaniErrorMessage
                            )
                        }
                    }
                }

                is Result.Success -> {
                    // The calendar cache is cleared only after a successful submit and before the
                    // success state is published.
                    repository.clearCalendarCache()
                    _state.update {
                        it.copy(
                            submitRequestSuccessful = true,
                            toastType = SnackbarType.SUCCESS,
                            toastTitle = 2131952686,
                            toastMessage = 2131951995,
                            timpaniErrorMessage = null
                        )
                    }
                }
            }
        }
        // Runs whether the job completes normally, throws or is cancelled, so `isLoading` is reset
        // on every path.
        job.invokeOnCompletion {
            setSubmitting(false)
        }
    }

    /**
     * Copies the listed fields onto the current `_user` and does nothing when given null. The
     * email is always set to an empty string instead of the fetched value.
     */
    private fun applyUser(user: TimpaniUser?) {
        user?.let {
            _user.update {
                it.copy(
                    id = user.id,
                    shiftTimeOfDay = user.shiftTimeOfDay,
                    lastName = user.lastName,
                    employmentCategory = user.employmentCategory,
                    phoneNumber = user.phoneNumber,
                    fullName = user.fullName,
                    firstName = user.firstName,
                    staffMemberPosition = user.staffMemberPosition,
                    departmentId = user.departmentId,
                    weeklyProductiveHoursDefault = user.weeklyProductiveHoursDefault,
                    departmentName = user.departmentName,
                    facilityId = user.facilityId,
                    facilityName = user.facilityName,
                    email = "",
                    nonProductiveRequestTypes = user.nonProductiveRequestTypes
                )
            }
        }
    }

    /**
     * Every branch updates `_state` with `update`, which retries its transform until the
     * compare-and-set succeeds, so changes from this thread and the IO coroutines are not lost.
     */
    fun onEvent(event: PtoRequestMessage) {
        when (event) {
            is PtoRequestMessage.ShiftTypeSelected -> {
                // The shift type and its earliest allowed request date are always set together
                // from the same event.
                _state.update {
                    it.copy(
                        addRequest = it.addRequest.copy(
                            selectedShiftType = event.shiftType,
                            earliestNonProductiveRequestDate = event.earliestNonProductiveRequestDate
                        )
                    )
                }
            }

            is PtoRequestMessage.DatePickerVisibilityChanged -> _state.update { it.copy(showDatePicker = event.show) }
            is PtoRequestMessage.DateRangeSelected -> {
                // Both dates are replaced, including with null. A null end date is filled from the
                // start date only when the request is submitted.
                _state.update {
                    it.copy(
                        addRequest = it.addRequest.copy(
                            selectedStartDate = event.startDate,
                            selectedEndDate = event.endDate
                        )
                    )
                }
            }

            is PtoRequestMessage.EndTimePickerVisibilityChanged -> _state.update { it.copy(showEndTimePicker = event.show) }
            is PtoRequestMessage.StartTimePickerVisibilityChanged -> _state.update { it.copy(showStartTimePicker = event.show) }
            is PtoRequestMessage.StartTimeSelected -> _state.update { it.copy(addRequest = it.addRequest.copy(selectedStartTime = event.time)) }
            is PtoRequestMessage.EndTimeSelected -> _state.update { it.copy(addRequest = it.addRequest.copy(selectedEndTime = event.time)) }
            is PtoRequestMessage.SubmitRequest -> submitRequest()
            is PtoRequestMessage.ResetSuccessFeedback -> resetSuccessFeedback()
            is PtoRequestMessage.DismissSuccessFeedback -> dismissSuccessFeedback()
            is PtoRequestMessage.LoadPtoBalance -> loadPtoBalance()
            is PtoRequestMessage.ViewPtoBalance -> {
                // Viewing the balance only logs an analytics event; fetching the balance needs a
                // separate `LoadPtoBalance` event. The coroutine runs in its own scope rather than
                // `viewModelScope`.
                CoroutineScope(Dispatchers.IO).launch {
                    analyticsManager.logEvent(
                        eventCategory = "Timpani",
                        screen = "request",
                        eventAction = "pto_balance",
                        eventType = AnalyticsEventType.Action,
                        eventParam = mapOf(
                            "departmentID" to _user.value.departmentId
                        ),
                        userId = state.value.user?.user34.orEmpty(),
                        orgId = state.value.user?.hospitalCOID.orEmpty(),
                        orgLevel = OrgLevel.Facility
                    )
                }
            }

            is PtoRequestMessage.NoOp -> Unit
        }
    }
}
