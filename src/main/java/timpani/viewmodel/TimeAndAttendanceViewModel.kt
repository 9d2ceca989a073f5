/*
 * A Hilt view model for a time-and-attendance screen. It loads the user once at construction and
 * builds the screen state by combining local edits with a single attendance load and the user
 * flags from settings. UI events either change that local state or call the repository. A
 * challenge submission logs analytics, calls the repository and posts the outcome as toasts on the
 * event bus. On success it also refreshes attendance into local state and clears the reason.
 */
package timpani.viewmodel

import analytics.AnalyticsEventType
import analytics.OrgLevel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.DataError
import com.pritazo.inspire.features.timpani.domain.InspireDataSource
import com.pritazo.inspire.features.timpani.domain.Result
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import com.pritazo.inspire.features.timpani.domain.Toast
import com.pritazo.inspire.features.timpani.domain.attendance.Attendance
import com.pritazo.inspire.features.timpani.domain.attendance.Facility
import com.pritazo.inspire.features.timpani.domain.attendance.Occurrence
import dagger.hilt.android.lifecycle.HiltViewModel
import timpani.events.TimeAndAttendanceEvent
import timpani.events.EventType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.timpani.prefs.SettingsRepository
import app.analytics.AnalyticsManager
import app.ui.SnackbarType
import events.EventBus
import app.timpani.state.TimeAndAttendanceState

@HiltViewModel
class TimeAndAttendanceViewModel @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val timpaniRepository: TimpaniRepository,
    private val inspireDataSource: InspireDataSource,
    settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * Holds the default TimpaniUser until loadUser succeeds, and stays at the default if the load
     * fails.
     */
    private val mutableUser: MutableStateFlow<TimpaniUser> =
        MutableStateFlow(TimpaniUser())
    /**
     * A read-only view of the same flow, so only this class can change the user.
     */
    val user = mutableUser as StateFlow<TimpaniUser>

    /**
     * This runs after mutableUser is initialized but before mutableState. That order is fine
     * because loadUser and applyUser only touch mutableUser.
     */
    init {
        loadUser()
    }

    /**
     * Holds the local edits: selection, occurrence, reason, options and facilities refreshed after
     * a challenge.
     */
    private val mutableState = MutableStateFlow(TimeAndAttendanceState())
    /**
     * combine emits only after all three sources have emitted, and getAttendance emits exactly
     * once per collection. With WhileSubscribed(5000), the upstream stops five seconds after the
     * last subscriber leaves. A later subscriber restarts it, which calls the repository again. A
     * non-empty local facility list takes precedence over the loaded attendance.
     */
    val state = combine(
        mutableState,
        getAttendance(),
        settingsRepository.userFlags,
    ) { state, attendance, userFlags ->
        state.copy(
            facilities = if (state.facilities.isNullOrEmpty()) attendance.facility else state.facilities,
            // Without a selection, prefer the home facility, then the first one
            selectedFacility = (
                if (state.selectedFacility == Facility.empty) {
                    // For facilities [A, B(home)] this picks B. For [A, C] with no home facility
                    // it picks A. For an empty list it keeps Facility.empty.
                    attendance.facility.firstOrNull { it.isHomeFacility }
                        ?: attendance.facility.firstOrNull()
                        ?: Facility.empty
                } else {
                    // An explicit selection wins even if it is missing from the loaded facilities.
                    state.selectedFacility
                }
                ),
            isLoading = false,
            userFlags = userFlags
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        TimeAndAttendanceState()
    )

    /**
     * Routes each event subtype to one handler; the when has a branch for every subtype.
     */
    fun onEvent(event: TimeAndAttendanceEvent) {
        when (event) {
            is TimeAndAttendanceEvent.AttendanceOptionsRequested -> getAttendanceOptions(event.facilityId)
            is TimeAndAttendanceEvent.FacilitySelected -> setFacility(event.facilityDto)
            is TimeAndAttendanceEvent.OccurrenceSelected -> setOccurrence(event.occurrenceDto)
            is TimeAndAttendanceEvent.ReasonChanged -> setSearchText(event.reason)
            is TimeAndAttendanceEvent.Submit -> submitChallenge(event)
        }
    }

    /**
     * A cold flow, so each collection makes its own repository call.
     */
    private fun getAttendance(): Flow<Attendance> = flow {
        when (
            val response = timpaniRepository.attendance()
        ) {
            is Result.Error -> {
                EventBus.emit(
                    EventType.OnToastMessage(
                        Toast(
                            R.string.error,
                            R.string.could_not_load_data,
                            response.timpaniErrorMessage,
                            SnackbarType.ERROR
                        )
                    )
                )
                // Emitting a value on error lets combine still produce a state with isLoading
                // false instead of waiting forever.
                emit(Attendance.empty)
            }

            is Result.Success -> emit(response.data ?: Attendance.empty)
        }
    }

    /**
     * The facility id is passed as the shiftId argument. A failure leaves the existing options
     * unchanged.
     */
    private fun getAttendanceOptions(facilityId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = timpaniRepository.attendanceOptions(shiftId = facilityId)

            if (response is Result.Success) {
                // update applies the copy atomically, so concurrent edits from other events are
                // not lost.
                mutableState.update { it.copy(attendanceOptions = response.data) }
            }
        }
    }

    private fun loadUser() {
        // The load runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // An error result is ignored, and so is a success with null data; in both cases the
            // current user is kept.
            timpaniRepository.getUser().also { result ->
                when (result) {
                    is Result.Success -> {
                        result.data?.let {
                            applyUser(it)
                        }
                    }

                    is Result.Error -> {
                    }
                }
            }
        }
    }

    private fun setSearchText(text: String) {
        mutableState.update { it.copy(occurrenceChallengeReason = text) }
    }

    private fun setFacility(facilityDto: Facility) {
        // Options are cleared so the previous facility's options are not shown. New ones arrive
        // only after another AttendanceOptionsRequested event.
        mutableState.update { it.copy(selectedFacility = facilityDto, attendanceOptions = null) }
    }

    /**
     * The occurrence id and reason come from the event, not from the stored state.
     */
    private fun submitChallenge(event: TimeAndAttendanceEvent.Submit) {
        val occurrenceId = event.occurrenceId
        val reason = event.reason
        viewModelScope.launch(Dispatchers.IO) {
            // Marks a long-running task; the matching false is emitted after either result branch.
            EventBus.emit(EventType.OnLongRunningTask(true))

            val user34 = inspireDataSource.user34
            // The org id falls back to an empty string when no profile value is present.
            val hospitalCOID = inspireDataSource.getUserProfile().value?.hospitalCOID ?: ""

            // departmentId is read from the user flow, so it is the default user's value if
            // loadUser has not finished yet.
            analyticsManager.logEvent(
                eventCategory = "Timpani",
                screen = "occurrence_challenge",
                eventAction = "challenge_submit",
                eventType = AnalyticsEventType.Action,
                eventParam = mapOf(
                    "departmentID" to user.value.departmentId
                ),
                userId = user34,
                orgId = hospitalCOID,
                orgLevel = OrgLevel.Facility
            )

            // PreconditionFailed gets a warning toast with no server message; every other error
            // gets an error toast that carries the server message.
            when (
                val result = timpaniRepository.challengeOccurrence(occurrenceId, reason)
            ) {
                is Result.Error -> if (result.error == DataError.Network.PreconditionFailed) {
                    EventBus.emit(
                        EventType.OnToastMessage(
                            Toast(
                                2131953145,
                                2131953146,
                                null,
                                SnackbarType.WARN
                            )
                        )
                    )
                } else {
                    EventBus.emit(
                        EventType.OnToastMessage(
                            Toast(
                                R.string.challenge_not_sent,
                                R.string.unable_to_send_challenge,
                                result.timpaniErrorMessage,
                                type = SnackbarType.ERROR
                            )
                        )
                    )
                }

                is Result.Success -> {
                    // This launches its own coroutine and is not awaited, so the toasts and state
                    // reset below do not wait for the refresh.
                    updateAttendance()
                    EventBus.emit(
                        EventType.OnToastMessage(
                            Toast(
                                R.string.challenge_received,
                                R.string.we_receive_your_challenge,
                                type = SnackbarType.SUCCESS
                            )
                        )
                    )

                    // Clears the reason for the next challenge and flags success for the UI.
                    mutableState.update {
                        it.copy(occurrenceChallengeReason = "", challengeSubmittedSuccessfully = true)
                    }

                    // Signals other listeners on the bus to reload their work lists.
                    EventBus.emit(
                        EventType.UpdateWorkList
                    )
                }
            }

            EventBus.emit(EventType.OnLongRunningTask(false))
        }
    }

    private fun setOccurrence(occurrenceDto: Occurrence) {
        mutableState.update { it.copy(occurrence = occurrenceDto) }
    }

    /**
     * Writes the refreshed facilities into mutableState. The combine prefers them over the
     * one-time attendance load, which is not re-collected here. Reads state.value, which stays at
     * the initial state if nothing is collecting it.
     */
    private fun updateAttendance() {
        viewModelScope.launch(Dispatchers.IO) {
            val attendance = timpaniRepository.attendance()

            when (attendance) {
                is Result.Error -> {}
                is Result.Success -> {
                    val facilities = attendance.data?.facility ?: listOf()
                    // Without a selection, it uses the same home-then-first rule as the combine.
                    // With a selection, it swaps in the refreshed facility that has the same id.
                    // For example, a selected id F2 picks up F2's new data, or keeps the old
                    // object if F2 is gone.
                    val selectedFacility = if (state.value.selectedFacility == Facility.empty) {
                        attendance.data?.facility?.firstOrNull { it.isHomeFacility }
                            ?: attendance.data?.facility?.firstOrNull()
                            ?: Facility.empty
                    } else {
                        // The selected facility is taken again from the refreshed list.
                        facilities.firstOrNull { it.facilityId == state.value.selectedFacility.facilityId }
                            ?: state.value.selectedFacility
                    }
                    // isLoading is forced to false here as it is in the combine.
                    mutableState.update {
                        it.copy(
                            facilities = facilities,
                            selectedFacility = selectedFacility,
                            isLoading = false
                        )
                    }
                }
            }
        }
    }

    /**
     * Fields are copied onto the current user, so fields not listed keep their current value.
     */
    private fun applyUser(user: TimpaniUser?) {
        // A null user leaves the current value untouched.
        if (user != null) {
            mutableUser.update { current ->
                current.copy(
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
                    nonProductiveRequestTypes = user.nonProductiveRequestTypes,
                    proficiency = user.proficiency
                )
            }
        }
    }
}
