/*
 * Holds the screen state for viewing and signing a DCAF record, and sends its loads, submissions
 * and analytics to the repository, the data source and the analytics manager. UI actions enter
 * through onEvent, which either edits the private mutable state directly or starts a coroutine for
 * repository work. The public dcafState merges that private state with the live user profile and
 * user flags. A separate userFlow is filled once, at construction, from the repository. Around
 * each load and each submit, the code emits a long-running-task signal on the shared EventBus, and
 * it reports outcomes there as toasts.
 */
package timpani.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsManager
import app.timpani.prefs.SettingsRepository
import app.timpani.state.DcafState
import app.ui.SnackbarType
import analytics.AnalyticsEventType
import analytics.OrgLevel
import app.mapping.domain.toDcafRecord
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.DataError
import com.pritazo.inspire.features.timpani.domain.InspireDataSource
import com.pritazo.inspire.features.timpani.domain.Result
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import com.pritazo.inspire.features.timpani.domain.Toast
import com.pritazo.inspire.features.timpani.domain.attendance.AttendanceDcaf
import com.pritazo.inspire.features.timpani.domain.dcaf.SignedDcaf
import timpani.events.DcafEvent
import timpani.events.EventType
import events.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The signing form lives in mutableDcafState.signedDcaf, but the submit path sends the SignedDcaf
 * carried by the event instead.
 */
class DcafViewModel(
    private val dataSource: InspireDataSource,
    private val repository: TimpaniRepository,
    private val analyticsManager: AnalyticsManager,
    settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * Changed only by copyUserToState, after a successful getUser call, and sendAnalytics reads
     * its departmentId; until then it holds a default TimpaniUser.
     */
    private val userMutable = MutableStateFlow(TimpaniUser())
    val userFlow: StateFlow<TimpaniUser> = userMutable

    private val mutableDcafState = MutableStateFlow(DcafState())

    /**
     * The user and userFlags fields of the private state are always overwritten here by the latest
     * profile and flags, so writes to those two fields in mutableDcafState never reach observers.
     * Nothing is emitted until each of the three sources has produced a value. The upstream stays
     * collected for 5000 ms after the last subscriber leaves.
     */
    val dcafState: StateFlow<DcafState> = combine(
        mutableDcafState,
        dataSource.getUserProfile(),
        settingsRepository.userFlags
    ) { state, user, userFlags ->
        state.copy(
            user = user,
            userFlags = userFlags
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = DcafState()
    )

    init {
        // Runs during construction, so the user request is already in flight before the first
        // event arrives.
        loadUser()
    }

    private fun loadDcafById(id: String) {
        viewModelScope.launch(Dispatchers.Main) {
            // Shows the busy indicator, and the matching false at the end of the coroutine hides
            // it after either result branch.
            EventBus.emit(EventType.OnLongRunningTask(true))
            val result = repository.getDcaf(dcafId = id)
            when (result) {
                is Result.Success -> {
                    // A success whose data is null leaves the state unchanged and shows no toast.
                    result.data?.let { signedDcaf ->
                        mutableDcafState.update {
                            it.copy(
                                attendanceDcaf = signedDcaf,
                                notActionable = signedDcaf.actionable == false
                            )
                        }
                    }
                }
                is Result.Error -> {
                    EventBus.emit(
                        EventType.OnToastMessage(
                            Toast(
                                message = R.string.error_unknown_text,
                                title = R.string.error_unknown_title,
                                type = SnackbarType.ERROR
                            )
                        )
                    )
                }
            }
            EventBus.emit(EventType.OnLongRunningTask(false))
        }
    }

    private fun loadUser() {
        viewModelScope.launch(Dispatchers.Main) {
            // The fetched user only goes to userFlow, and dcafState takes its user from
            // dataSource.getUserProfile().
            val getUserResult = repository.getUser()
            handleUserResult(getUserResult)
        }
    }

    /**
     * A failed or empty result is ignored, so userFlow keeps its default values with no message to
     * the user.
     */
    private fun handleUserResult(result: Result<TimpaniUser, out DataError>) {
        when (result) {
            is Result.Success -> {
                result.data?.let { user ->
                    copyUserToState(user)
                }
            }
            is Result.Error -> {
            }
        }
    }

    private fun sendAnalytics(eventName: String) {
        viewModelScope.launch(Dispatchers.Main) {
            // Reads the current cached value instead of collecting; while dcafState has no
            // subscriber this may still be the initial state, and then the id falls back to an
            // empty string.
            val user34 = dcafState.value.user?.user34 ?: ""
            // The hospital id comes straight from the profile flow's current value, and is an
            // empty string when there is no profile yet.
            val hospitalId = dataSource.getUserProfile().value?.hospitalCOID ?: ""
            analyticsManager.logEvent(
                eventCategory = "Timpani",
                screen = "dcaf_submit",
                eventAction = eventName,
                eventType = AnalyticsEventType.Action,
                eventParam = mapOf(
                    "departmentID" to userFlow.value.departmentId
                ),
                userId = user34,
                orgId = hospitalId,
                orgLevel = OrgLevel.Facility
            )
        }
    }

    /**
     * Sets the same fields as a successful loadDcafById, but from a record the caller already
     * holds, with no network call.
     */
    private fun applyAttendanceDcaf(attendanceDcaf: AttendanceDcaf) {
        mutableDcafState.update {
            it.copy(
                attendanceDcaf = attendanceDcaf,
                notActionable = attendanceDcaf.actionable == false
            )
        }
    }

    private fun submitDcaf(
        submitDcafEvent: DcafEvent.OnSubmitDcaf
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            EventBus.emit(EventType.OnLongRunningTask(true))
            // The record is built from the SignedDcaf and id in the event, not from the signedDcaf
            // kept in state by the edit events.
            val dcafRecord = submitDcafEvent.signedDcaf.toDcafRecord(
                id = submitDcafEvent.id
            )

            val submitResult = repository.submitSignedDcaf(
                dcaf = dcafRecord
            )
            when (submitResult) {
                is Result.Success -> {
                    EventBus.emit(
                        EventType.OnToastMessage(
                            Toast(
                                message = R.string.dcaf_submit_success_dialog_message,
                                title = R.string.dcaf_submit_success_dialog_title,
                                type = SnackbarType.SUCCESS
                            )
                        )
                    )
                    // This flag stays true until OnClearSignedDcafDetails resets it.
                    mutableDcafState.update {
                        it.copy(dcafSubmittedSuccessfully = true)
                    }
                    // The work list refresh is requested only when the submit came from the work
                    // list.
                    if (submitDcafEvent.fromWorkList) {
                        EventBus.emit(EventType.UpdateWorkList)
                    }
                }
                is Result.Error -> {
                    EventBus.emit(
                        EventType.OnToastMessage(
                            Toast(
                                message = R.string.error_unknown_text,
                                title = R.string.error_unknown_title,
                                type = SnackbarType.ERROR
                            )
                        )
                    )
                }
            }
            EventBus.emit(EventType.OnLongRunningTask(false))
        }
    }

    private fun copyUserToState(user: TimpaniUser) {
        // Copies the listed fields onto the current value field by field, and any TimpaniUser
        // field not listed keeps its existing value.
        userMutable.update {
            it.copy(
                id = user.id,
                firstName = user.firstName,
                fullName = user.fullName,
                lastName = user.lastName,
                departmentId = user.departmentId,
                departmentName = user.departmentName,
                employmentCategory = user.employmentCategory,
                facilityId = user.facilityId,
                facilityName = user.facilityName,
                nonProductiveRequestTypes = user.nonProductiveRequestTypes,
                phoneNumber = user.phoneNumber,
                shiftTimeOfDay = user.shiftTimeOfDay,
                staffMemberPosition = user.staffMemberPosition,
                weeklyProductiveHoursDefault = user.weeklyProductiveHoursDefault
            )
        }
    }

    /**
     * Single entry point for UI actions. Form edits update state synchronously on the caller's
     * thread, while load, submit and analytics events only launch coroutines and return at once.
     */
    fun onEvent(event: DcafEvent) {
        when (event) {
            is DcafEvent.SetSelectedDcaf -> {
                applyAttendanceDcaf(event.dcaf)
            }
            is DcafEvent.OnShouldNotSignChecked -> {
                // Toggling doNotSign either way also clears signName, so a name typed before
                // checking the box is not kept.
                mutableDcafState.update {
                    it.copy(
                        signedDcaf = it.signedDcaf.copy(
                            signName = "",
                            doNotSign = event.doNotSign
                        )
                    )
                }
            }
            is DcafEvent.OnSignCommentChange -> {
                mutableDcafState.update {
                    it.copy(
                        signedDcaf = it.signedDcaf.copy(
                            signComments = event.signComments
                        )
                    )
                }
            }
            is DcafEvent.OnSignNameChange -> {
                mutableDcafState.update {
                    it.copy(
                        signedDcaf = it.signedDcaf.copy(
                            signName = event.signName
                        )
                    )
                }
            }
            is DcafEvent.OnSubmitDcaf -> {
                submitDcaf(
                    submitDcafEvent = event
                )
            }
            is DcafEvent.OnGetDcafById -> {
                loadDcafById(id = event.id)
            }

            is DcafEvent.OnDcafNotActionable -> {
                // Lets the UI override the flag directly; a later SetSelectedDcaf or successful
                // load recomputes it from the record.
                mutableDcafState.update { it.copy(notActionable = event.notActionable) }
            }

            is DcafEvent.OnSendAnalyticsEvent -> {
                sendAnalytics(event.eventName)
            }

            is DcafEvent.OnClearSignedDcafDetails -> {
                // Resets only the signing form and the submitted flag, while the selected
                // attendanceDcaf and notActionable stay as they were.
                mutableDcafState.update {
                    it.copy(
                        signedDcaf = SignedDcaf(),
                        dcafSubmittedSuccessfully = false
                    )
                }
            }
        }
    }
}
