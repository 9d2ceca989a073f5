/*
 * Holds the screen state for a selected commitment: picking up or declining one of its shift
 * options, and listing the staff scheduled on a department day. UI actions arrive through onEvent,
 * which either edits the private mutable state directly or starts a coroutine on Main that calls
 * the repository. Each such coroutine emits OnLongRunningTask(true) before the call and
 * OnLongRunningTask(false) after it, then writes the outcome back into the state. Observers read
 * commitmentState, which merges that state with the user profile and user flags. Outcome flags
 * such as shiftPickedUpSuccessfully stay set until the matching "handled" event resets them.
 */
package timpani.viewmodel

import com.pritazo.inspire.R

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsManager
import app.timpani.prefs.SettingsRepository
import app.timpani.state.CommitmentState
import app.ui.SnackbarType
import auth.TimpaniAuthenticator
import com.pritazo.inspire.features.timpani.domain.DataError
import com.pritazo.inspire.features.timpani.domain.InspireDataSource
import com.pritazo.inspire.features.timpani.domain.Result
import com.pritazo.inspire.features.timpani.domain.ScheduledStaffDetails
import com.pritazo.inspire.features.timpani.domain.ShiftOption
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import com.pritazo.inspire.features.timpani.domain.Toast
import com.pritazo.inspire.features.timpani.domain.WorkListDayDetail
import com.pritazo.inspire.features.timpani.domain.enums.ShiftTimeOfDay
import com.pritazo.inspire.features.timpani.presentation.compose.events.CommitmentEvent
import timpani.events.EventType.OnLongRunningTask
import timpani.events.EventType.OnToastMessage
import timpani.events.EventType.UpdateWorkList
import events.EventBus
import kotlinx.datetime.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * inspireDataSource and settingsRepository are used only to build commitmentState, while
 * timpaniRepository serves the shift and day-detail calls.
 */
class CommitmentViewModel(
    inspireDataSource: InspireDataSource,
    private val timpaniRepository: TimpaniRepository,
    private val analyticsManager: AnalyticsManager,
    timpaniAuthenticator: TimpaniAuthenticator,
    settingsRepository: SettingsRepository
) : ViewModel() {

    private val mutableUserState = MutableStateFlow(TimpaniUser())
    private val userState: StateFlow<TimpaniUser> = mutableUserState

    // Initialize commitment state
    private val mutableCommitmentState = MutableStateFlow(
        CommitmentState()
    )


    /**
     * combine emits only after all three sources have emitted once, so observers see the empty
     * CommitmentState() until then. After that, any change in any source produces a copy whose
     * user and userFlags come from the external flows, overwriting whatever the private state
     * holds in those fields. WhileSubscribed(5_000) keeps the upstream collection alive for five
     * seconds after the last subscriber leaves.
     */
    val commitmentState: StateFlow<CommitmentState> = combine(
        mutableCommitmentState,
        inspireDataSource.getUserProfile(),
        settingsRepository.userFlags
    ) { commitmentState, user, userFlags ->
        commitmentState.copy(user = user, userFlags = userFlags)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        CommitmentState()
    )

    /**
     * Sends the accept request and reports the result through both EventBus events and state
     * flags.
     */
    private fun acceptShift(shiftEvent: CommitmentEvent.OnAcceptShiftClicked) {

        viewModelScope.launch(Dispatchers.Main) {
            EventBus.emit(OnLongRunningTask(true))
            // The repository call suspends here, so the loading flag emitted just before stays
            // true for the whole request.
            when (val result = timpaniRepository.acceptShiftRequest(shiftEvent.acceptShiftRequest)) {
                is Result.Success -> {
                    // UpdateWorkList is emitted before the toast and state changes, letting other
                    // listeners refresh the work list as soon as the pickup succeeds.
                    EventBus.emit(UpdateWorkList)
                    EventBus.emit(
                        OnToastMessage(
                            Toast(
                                title = R.string.approved_message,
                                message = R.string.shift_pickup_success,
                                type = SnackbarType.SUCCESS
                            )
                        )
                    )

                    // Emptying shiftOptionsList and then clearing the day details resets the
                    // pickup sheet. shiftPickedUpSuccessfully stays true until
                    // OnShiftAcceptSuccessHandled calls dismissDialog.
                    mutableCommitmentState.update { it.copy(shiftOptionsList = listOf(), shiftPickedUpSuccessfully = true) }
                    clearDayDetails()
                }

                is Result.Error -> {
                    EventBus.emit(
                        OnToastMessage(
                            Toast(
                                title = R.string.error_message,
                                message = R.string.something_went_wrong_try_again_later,
                                type = SnackbarType.ERROR
                            )
                        )
                    )
                    // On failure, shiftOptionsList and the day details are left as they were, and
                    // only the success flag is reset.
                    mutableCommitmentState.update {
                        it.copy(shiftPickedUpSuccessfully = false)
                    }

                }
            }
            // Runs after either branch, closing the loading indicator opened at the start.
            EventBus.emit(OnLongRunningTask(false))
        }
    }

    /**
     * On success, rebuilds the staff list before storing the day detail, so both reflect the same
     * response. On error, it writes toast fields into the state instead of emitting on the
     * EventBus, so the screen must read them from commitmentState.
     */
    private fun handleWorkListResult(workListDayDetailResult: Result<WorkListDayDetail, DataError>) {

        when (workListDayDetailResult) {
            is Result.Success -> {
                // The staff list is recomputed against the current shiftSelectionIndex, so the
                // matchesShiftTime flags agree with the selection already on screen. A null data
                // leaves the previous list in place.
                workListDayDetailResult.data?.let { updateScheduledStaff(it) }
                mutableCommitmentState.update {
                    it.copy(
                        workListDayDetail = workListDayDetailResult.data,
                    )
                }
            }

            is Result.Error -> {
                // The repository's error text is kept alongside the fixed title and message
                // resources.
                val error = workListDayDetailResult.timpaniErrorMessage
                mutableCommitmentState.update {
                    it.copy(
                        toastType = SnackbarType.ERROR,
                        toastTitle = R.string.day_details_error_title,
                        toastMessage = R.string.day_details_error_message,
                        timpaniErrorMessage = error
                    )
                }
            }
        }

    }

    private fun loadDepartmentDayDetails(
        weekStartDate: LocalDate,
        shiftDate: LocalDate,
        departmentId: String
    ) {

        // Runs on Main, so the state updates and EventBus sends stay on the UI thread.
        viewModelScope.launch(Dispatchers.Main) {
            EventBus.emit(OnLongRunningTask(true))
            val workListDayDetailResult = timpaniRepository.getWorkListDayDetail(
                weekStartDate,
                shiftDate,
                departmentId
            )
            handleWorkListResult(workListDayDetailResult)
            EventBus.emit(OnLongRunningTask(false))
        }
    }

    /**
     * Stores the new selection and re-flags every scheduled staff entry against it. For example,
     * with three staff of whom two have a shiftTimeOfDay equal to the new selection, those two get
     * matchesShiftTime = true and the third gets false.
     */
    private fun updateShiftTimeOfDay(commitmentShiftSelectionChange: CommitmentEvent.OnCommitmentShiftSelectionChange) {

        mutableCommitmentState.update { commitmentState ->
            val shiftTimeSelection = commitmentShiftSelectionChange.index

            val updatedScheduledStaffList = commitmentState.scheduledStaffList.map { scheduledStaff ->
                scheduledStaff.copy(
                    matchesShiftTime = matchesShiftTime(scheduledStaff, shiftTimeSelection)
                )
            }

            commitmentState.copy(shiftSelectionIndex = shiftTimeSelection, scheduledStaffList = updatedScheduledStaffList)

        }
    }

    /**
     * A plain equality check. An entry matches only when its shiftTimeOfDay is exactly the
     * selected value.
     */
    private fun matchesShiftTime(
        scheduledStaffDetails: ScheduledStaffDetails,
        shiftTimeOfDay: ShiftTimeOfDay
    ): Boolean =
        scheduledStaffDetails.shiftTimeOfDay == shiftTimeOfDay


    /**
     * Mirrors acceptShift, but a failure uses the decline-specific message, and success also
     * removes the declined option from the list.
     */
    private fun submitDeclineRequest(onSubmitDeclineClicked: CommitmentEvent.OnSubmitDeclineClicked) {
        viewModelScope.launch(Dispatchers.Main) {
            EventBus.emit(OnLongRunningTask(true))
            when (val result =
                timpaniRepository.acceptShiftRequest(onSubmitDeclineClicked.declineShiftRequest)) {
                is Result.Success -> {
                    // The option is removed only when the event carries one. A null shiftOption
                    // leaves shiftOptionsList unchanged.
                    onSubmitDeclineClicked.shiftOption?.let {
                        removeShiftOption(
                            it
                        )
                    }
                    EventBus.emit(UpdateWorkList)
                    EventBus.emit(
                        OnToastMessage(
                            Toast(
                                title = R.string.approved_message,
                                message = R.string.shift_decline_success,
                                type = SnackbarType.SUCCESS
                            )
                        )
                    )

                    // shiftDeclinedSuccessfully stays true until OnShiftDeclinedSuccessHandled
                    // clears it, together with the typed reason.
                    mutableCommitmentState.update { it.copy(shiftDeclinedSuccessfully = true) }
                    clearDayDetails()
                }

                is Result.Error -> {
                    EventBus.emit(
                        OnToastMessage(
                            Toast(
                                title = R.string.error_message,
                                message = R.string.shift_decline_failed_message,
                                type = SnackbarType.ERROR
                            )
                        )
                    )

                    // The decline reason is kept on failure, so the user can resubmit without
                    // retyping it.
                    mutableCommitmentState.update { it.copy(shiftDeclinedSuccessfully = false) }

                }
            }
            EventBus.emit(OnLongRunningTask(false))
        }
    }

    /**
     * A null detail does nothing, so the current staff list is kept.
     */
    private fun updateScheduledStaff(workListDayDetail: WorkListDayDetail?) {

        if (workListDayDetail != null) {
            mutableCommitmentState.update { commitmentState ->
                val updatedScheduledStaffList =
                    workListDayDetail.scheduledStaffList.map { scheduledStaff ->
                        scheduledStaff.copy(
                            matchesShiftTime = matchesShiftTime(
                                scheduledStaff,
                                commitmentState.shiftSelectionIndex
                            )
                        )
                    }
                commitmentState.copy(scheduledStaffList = updatedScheduledStaffList)
            }
        }
    }

    private fun dismissDialog() {
        mutableCommitmentState.update { it.copy(shiftPickedUpSuccessfully = false) }
    }

    /**
     * Resets the reason along with the flag, so a later decline starts from an empty text field.
     */
    private fun dismissDialogAndClearMessage() {
        mutableCommitmentState.update { it.copy(shiftDeclinedSuccessfully = false, shiftDeclineReason = "") }
    }

    /**
     * Removes every entry equal to the given option under ==. If none is equal, the list is
     * unchanged.
     */
    private fun removeShiftOption(shiftOptionRemove: ShiftOption) {
        mutableCommitmentState.update { it.copy(shiftOptionsList = it.shiftOptionsList.filterNot { shiftOption ->
            shiftOption == shiftOptionRemove
        }) }
    }

    /**
     * Called after a successful accept or decline, so the next pickup starts without the old day's
     * detail or staff.
     */
    private fun clearDayDetails() {
        mutableCommitmentState.update { it.copy(workListDayDetail = null, scheduledStaffList = listOf()) }
    }

    private fun clearMessage() {
        mutableCommitmentState.update { it.copy(shiftDeclineReason = "") }
    }

    /**
     * Called on every reason change, replacing the stored text with the latest value.
     */
    private fun setMessage(message: String) {
        mutableCommitmentState.update { it.copy(shiftDeclineReason = message) }
    }

    /**
     * The single entry point for the screen. Synchronous cases update state at once, while accept,
     * decline and day-detail loading return immediately and finish in a coroutine.
     */
    fun onEvent(shiftEvent: CommitmentEvent) {
        when (shiftEvent) {
            is CommitmentEvent.OnCommitmentClicked -> {
                // The commitment's shiftOptions are copied into shiftOptionsList. Later removals
                // edit that list only, and selectedCommitment keeps its original options.
                mutableCommitmentState.update {
                    it.copy(
                        selectedCommitment = shiftEvent.commitment,
                        shiftOptionsList = shiftEvent.commitment.shiftOptions
                    )
                }
            }

            is CommitmentEvent.OnGetPickUpShiftDetails -> {
                // The old staff list is cleared before loading starts, so a previous day's staff
                // are not shown while the new day loads or if it fails.
                mutableCommitmentState.update {
                    it.copy(
                        scheduledStaffList = listOf()
                    )
                }
                loadDepartmentDayDetails(
                    shiftEvent.weekStartDate,
                    shiftEvent.shiftDate,
                    shiftEvent.departmentId
                )
            }

            is CommitmentEvent.OnShiftPickUpOptionClicked -> {
                // Records which option the user tapped. The accept and decline requests themselves
                // come from their own events.
                mutableCommitmentState.update {
                    it.copy(
                        shiftOption = shiftEvent.shiftOption
                    )
                }
            }

            is CommitmentEvent.OnCommitmentShiftSelectionChange -> updateShiftTimeOfDay(shiftEvent)
            is CommitmentEvent.OnAcceptShiftClicked -> acceptShift(shiftEvent)
            is CommitmentEvent.OnShiftAcceptSuccessHandled -> {
                dismissDialog()
            }

            is CommitmentEvent.OnDeclineReasonChange -> setMessage(shiftEvent.declineReason)
            is CommitmentEvent.OnSubmitDeclineClicked -> submitDeclineRequest(shiftEvent)
            is CommitmentEvent.OnShiftDeclinedSuccessHandled -> dismissDialogAndClearMessage()
            is CommitmentEvent.ClearShiftDeclineReason -> clearMessage()


        }
    }

}
