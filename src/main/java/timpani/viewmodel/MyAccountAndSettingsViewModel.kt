/*
 * Holds the state behind an account and settings screen and turns screen events into repository
 * calls, analytics events and state changes. Screen events enter through onEvent, which either
 * edits the private state directly or starts a coroutine that calls TimpaniRepository, writes a
 * success or error Toast, and toggles the loading flag around the call. The public uiState merges
 * that private state with the user profile and the settings flags, and many handlers read
 * uiState.value for their input, so those reads depend on uiState having a collector. Save flows
 * for About Me and default preferences reload their data when the save job completes, so the
 * screen shows what the server holds after each save.
 */
package timpani.viewmodel

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEventType
import analytics.OrgLevel
import app.analytics.AnalyticsManager
import events.EventBus
import app.torrazo.toSkillRequests
import app.timpani.prefs.SettingsRepository
import state.MyAccountAndSettingsState
import app.ui.SnackbarType
import auth.TimpaniAuthenticator
import coil.ImageLoader
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.AboutMe
import com.pritazo.inspire.features.timpani.domain.DataError
import com.pritazo.inspire.features.timpani.domain.DefaultPreferences
import com.pritazo.inspire.features.timpani.domain.InspireDataSource
import com.pritazo.inspire.features.timpani.domain.PtoBalance
import com.pritazo.inspire.features.timpani.domain.Result
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import com.pritazo.inspire.features.timpani.domain.Toast
import com.pritazo.inspire.features.timpani.domain.enums.ListSelectionScreen
import com.pritazo.inspire.features.timpani.domain.enums.TotalTimeIn
import com.pritazo.inspire.features.timpani.domain.torrazo.EditFloatSkill
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import timpani.events.CalendarIntent
import timpani.events.TimpaniEvent
import timpani.events.EventType

/**
 * Passing the authenticator to the ViewModel constructor registers it as a closeable, so the
 * library closes it when this ViewModel is cleared.
 */
class MyAccountAndSettingsViewModel(
    inspireDataSource: InspireDataSource,
    private val timpaniRepository: TimpaniRepository,
    private val timpaniAuthenticator: TimpaniAuthenticator,
    private val analyticsManager: AnalyticsManager,
    val settingsRepository: SettingsRepository,
) : ViewModel(timpaniAuthenticator) {

    /**
     * The one mutable source of screen state; every handler writes it through update, which
     * applies changes atomically, so writes from IO coroutines and from completion callbacks do
     * not overwrite each other.
     */
    private val _state = MutableStateFlow(MyAccountAndSettingsState())

    // Merges the local state with the user profile and the settings flags
    val uiState: StateFlow<MyAccountAndSettingsState> = combine(
        _state,
        inspireDataSource.getUserProfile(),
        settingsRepository.userFlags,
    ) { state, user, userFlags ->
        state.copy(user = user, userFlags = userFlags)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        MyAccountAndSettingsState()
    )

    /**
     * Runs once per instance, and loadUser returns before its network call finishes; the other two
     * calls read settings synchronously, so demoMode and impersonationMode are set before the
     * first combined emission.
     */
    init {
        loadUser()
        refreshSettings()
        updateSaveEnabled()
    }

    /**
     * Central dispatcher for all screen events; each branch either updates _state inline or hands
     * off to a private method that may start a coroutine.
     */
    fun onEvent(event: TimpaniEvent) {
        Timber.tag("MyAccountAndSettingsViewModel").d("onEvent: $event")
        when (event) {
            is TimpaniEvent.OnUpdatePhoneNumber -> updatePhoneNumber(event.phoneNumber)
            TimpaniEvent.ShowLogoutDialog -> _state.update { it.copy(showLogoutDialog = true) }
            TimpaniEvent.HideLogoutDialog -> _state.update { it.copy(showLogoutDialog = false) }
            TimpaniEvent.OpenDigitalMediaGuidelines -> _state.update { it.copy(showDigitalMediaGuidelines = true) }
            TimpaniEvent.HideDigitalMediaGuidelines -> _state.update { it.copy(showDigitalMediaGuidelines = false) }
            TimpaniEvent.OpenDrameTecPreferences -> _state.update { it.copy(showDrameTecPreferences = true) }
            TimpaniEvent.HideDrameTecPreferences -> _state.update { it.copy(showDrameTecPreferences = false) }
            TimpaniEvent.LoadDefaultPreferences -> retrievePreferencesAndOptions()
            is TimpaniEvent.UpdateEditDefaultPreferences -> setDefaultPreferences(event.updatedPreferences)
            is TimpaniEvent.UpdateWeekendWarning -> _state.update { it.copy(showWeekendWarning = event.showWarning) }
            is TimpaniEvent.SaveDefaultPreferences -> saveDefaultPreferences(event.onScheduleTabEvent)
            is TimpaniEvent.OnToast -> _state.update { it.copy(toast = event.toast) }
            TimpaniEvent.DiscardEditDefaultPreferences -> clearEditDefaultPreferences()

            // About Me
            TimpaniEvent.LoadAboutMe -> trackAboutMe()
            TimpaniEvent.CreateEditAboutMe -> editAboutMe()
            TimpaniEvent.DiscardAboutMeChanges -> clearEditState()
            is TimpaniEvent.UpdateEditAboutMe -> setAboutMe(event.updatedAboutMe)
            is TimpaniEvent.OnSaveAboutMe -> saveAboutMe(event.aboutMe, event.totalTimeIn, event.listSelectionScreen, event.proficiency)

            // Other
            TimpaniEvent.OnBackPressed -> Unit
            is TimpaniEvent.Authenticate -> updateIntent(event.intent)
            is TimpaniEvent.Authenticated -> authenticated(event.intent)
            // Fires and forgets: no loading flag or toast is set for this call.
            TimpaniEvent.ClearCalendarCache -> clearCalendarCache()
            is TimpaniEvent.OnLongRunningTask -> setLoading(event.show)
            TimpaniEvent.RevokeTimpaniToken -> revokeTimpaniToken()
            TimpaniEvent.OnTimeAndAttendanceClick -> trackTimeAndAttendance()
            // Logs the analytics event and fetches the balance in one step (see loadPtoBalance).
            TimpaniEvent.OnPtoBalancesClick -> loadPtoBalance()
            is TimpaniEvent.OnImpersonateUser -> onImpersonateUser(event.user34Id)
            // Resets the flag set after a successful impersonation so the screen does not react to
            // it twice.
            TimpaniEvent.ResetStartImpersonationMode -> clearSaveState()
            TimpaniEvent.LoadFloatSkill -> loadFloatSkill()
            is TimpaniEvent.OnUpdateFloatDepartmentProficiency -> {
                // Reads the merged uiState rather than _state, so the event is ignored when no
                // float skill has been loaded or uiState has no collector yet.
                val current = uiState.value.floatSkill ?: return
                // Rebuilds the nested serviceLines tree, replacing only departments whose id
                // matches; a null serviceLines stays null.
                val updatedFloatSkill = current.copy(
                    serviceLines = current.serviceLines?.map { line ->
                        line.copy(departments = line.departments.map { department ->
                            if (department.id == event.departmentId) {
                                department.copy(proficiency = event.proficiency)
                            } else {
                                department
                            }
                        })
                    }
                )

                // Records the change in the pending edit list; when editFloatSkill is null,
                // updatedEdits is null, apply is skipped, and no edit is recorded.
                val updatedEdits = uiState.value.editFloatSkill?.toMutableList()
                updatedEdits?.apply {
                    val index = indexOfFirst { it.id == event.departmentId }
                    val editFloatSkill = EditFloatSkill(event.departmentId, event.proficiency)
                    // Keeps one entry per department: with edits [(7, A)], an event for department
                    // 7 with proficiency B replaces index 0 to give [(7, B)], while department 9
                    // is appended to give [(7, A), (9, B)].
                    if (index != -1) set(index, editFloatSkill) else add(editFloatSkill)
                }

                // The displayed tree and the edit list are written in one update so they never
                // disagree.
                _state.update {
                    it.copy(
                        floatSkill = updatedFloatSkill,
                        editFloatSkill = updatedEdits
                    )
                }
            }

            is TimpaniEvent.OnSaveFloatProficiency -> saveFloatProficiency(event.editFloatSkill)
            // Sets editFloatSkill to an empty list rather than null, so later proficiency events
            // can still record edits after a reset.
            TimpaniEvent.OnClearFloatSkillData -> _state.update {
                it.copy(
                    floatSkill = null,
                    originalFloatSkill = null,
                    editFloatSkill = emptyList(),
                    floatSkillUpdatedSuccessfully = false
                )
            }
        }
    }

    /**
     * Stores the loader in state so the UI can read it from uiState.
     */
    fun setImageLoader(imageLoader: ImageLoader) {
        _state.update { it.copy(imageLoader = imageLoader) }
    }

    private fun updateIntent(intent: Intent?) {
        // A null intent clears any pending authentication intent.
        _state.update { it.copy(authenticationIntent = intent) }
    }

    private fun authenticated(intent: Intent?) {
        // A null intent means there is no result to check, so the state is left as is.
        intent ?: return

        viewModelScope.launch {
            _state.update {
                it.copy(
                    toast = if (timpaniAuthenticator.isAuthSuccessful(intent)) it.toast else Toast(
                        title = R.string.lbl_error_occurred,
                        message = R.string.message_sign_in_failed_contact_helpline,
                        type = SnackbarType.ERROR
                    )
                )
            }
        }
    }

    private fun loadUser() {
        viewModelScope.launch(Dispatchers.IO) {
            // On success with null data nothing changes; on error the cached user resource is
            // cleared and the server message is kept in timpaniErrorMessage, which clearToast also
            // resets.
            when (val result = timpaniRepository.getUser()) {
                is Result.Success -> result.data?.let { data ->
                    _state.update {
                        // Copies the phone number into its own field so the edit field starts from
                        // the stored value.
                        it.copy(
                            userResource = data,
                            phoneNumber = data.phoneNumber
                        )
                    }
                }

                is Result.Error -> _state.update {
                    it.copy(
                        userResource = null,
                        timpaniErrorMessage = result.timpaniErrorMessage
                    )
                }
            }
        }
    }

    private fun clearCalendarCache() {
        viewModelScope.launch(Dispatchers.IO) {
            timpaniRepository.clearCalendarCache()
        }
    }

    private fun updateSaveEnabled() {
        // Impersonation mode is on only when both the stored id and secret are non-null and
        // non-empty; for example, an id with a null secret gives false.
        val empId = settingsRepository.impersonation34Id
        val secret = settingsRepository.impersonationSecret
        val enabled = !empId.isNullOrEmpty() && !secret.isNullOrEmpty()
        // Computed only from init, so a successful impersonation later in this instance does not
        // change impersonationMode.
        _state.update {
            it.copy(
                impersonationMode = enabled
            )
        }
    }

    private fun onImpersonateUser(userId: String) {
        Timber.tag("MyAccountAndSettingsViewModel").d("onImpersonateUser: $userId")
        // Runs in a new scope that is not tied to viewModelScope, so the request keeps going after
        // the ViewModel is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            setLoading(true)

            // A Success with null data leaves all stored settings untouched and raises no toast.
            when (val result = timpaniRepository.impersonateUser(userId)) {
                is Result.Success -> result.data?.let { resp ->
                    Timber.tag("MyAccountAndSettingsViewModel").d("impersonateUser: ${resp.emp34}")
                    // Clearing has to come before the two writes below; in the other order the new
                    // id and secret would be wiped.
                    settingsRepository.clearPreferences()
                    settingsRepository.impersonation34Id = resp.emp34
                    settingsRepository.impersonationSecret = resp.secret
                    // Sets startImpersonationMode so the screen can react; the screen later resets
                    // it with ResetStartImpersonationMode.
                    markPreferencesSaved()
                }

                is Result.Error -> {
                    Timber.tag("MyAccountAndSettingsViewModel").d("impersonateUser: ${result.error}")
                    // The error detail is only logged; the user sees a generic error toast without
                    // the server message.
                    _state.update {
                        it.copy(
                            toast = Toast(
                                type = SnackbarType.ERROR,
                                title = R.string.lbl_unknown_error,
                                message = R.string.unexpected_error_try_again
                            )
                        )
                    }
                }
            }
        }.invokeOnCompletion {
            // Runs whether the job succeeds, fails or is cancelled, so loading is always cleared.
            setLoading(false)
        }
    }

    private fun setLoading(isLoading: Boolean) {
        // Shared by every long-running action; these actions are not counted, so the first one to
        // finish clears the flag while others may still be running.
        _state.update { it.copy(isLoading = isLoading) }
    }

    private fun markPreferencesSaved() {
        // The flag that tells the screen impersonation has been stored.
        _state.update { it.copy(startImpersonationMode = true) }
    }

    private fun clearSaveState() {
        _state.update {
            it.copy(
                startImpersonationMode = false
            )
        }
    }

    private fun loadFloatSkill() {
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is set on the IO thread; _state.update makes this safe from any thread.
            setLoading(true)

            // Stores the same object as both floatSkill and originalFloatSkill, so later
            // proficiency edits change only floatSkill and the loaded values stay in
            // originalFloatSkill.
            when (val result = timpaniRepository.getFloatSkill()) {
                is Result.Success -> result.data?.let { data ->
                    _state.update { it.copy(floatSkill = data, originalFloatSkill = data) }
                }

                is Result.Error -> _state.update {
                    // The error toast carries both a fixed message and the server message, if any.
                    it.copy(
                        toast = Toast(
                            title = R.string.lbl_error_occurred,
                            message = R.string.message_could_not_retrieve_float_skill,
                            stringMessage = result.timpaniErrorMessage,
                            type = SnackbarType.ERROR
                        ),
                        floatSkill = null,
                        originalFloatSkill = null,
                        floatSkillUpdatedSuccessfully = true
                    )
                }
            }
        }.invokeOnCompletion {
            setLoading(false)
        }
    }

    /**
     * Revokes the Timpani token.
     */
    private fun revokeTimpaniToken() {
        // Runs in its own scope outside viewModelScope, so the revoke call is not cancelled with
        // the ViewModel; no toast or loading flag reports its result.
        CoroutineScope(Dispatchers.IO).launch {
            // Reads the refresh token from the authenticator's current auth state at call time.
            val refresh =
                timpaniAuthenticator.authStateManager.current.refreshToken
            timpaniAuthenticator.revokeToken(refresh)
        }
    }

    private fun editAboutMe() {
        // Does nothing until About Me has loaded, so edit mode cannot start from an empty profile.
        uiState.value.aboutMe?.let { aboutMe ->
            setEditableAboutMe(aboutMe)
        }
    }

    private fun setEditableAboutMe(aboutMe: AboutMe) {
        // The data class copy is shallow: nested lists or objects are shared with the loaded
        // aboutMe, not duplicated.
        val copyAboutMe = aboutMe.copy()
        _state.update { it.copy(editAboutMe = copyAboutMe) }
    }

    private fun setAboutMe(aboutMe: AboutMe?) {
        // Replaces the draft with whatever the screen sends, including null.
        _state.update { it.copy(editAboutMe = aboutMe) }
    }

    private fun clearEditState() {
        _state.update {
            // Drops the draft; the loaded aboutMe is kept, so the next edit starts again from the
            // server copy.
            it.copy(editAboutMe = null)
        }
    }

    private fun refreshSettings() {
        // Read once from init; a later change to demo mode is not seen by this instance.
        _state.update { it.copy(demoMode = settingsRepository.isAppInDemoMode) }
    }

    private fun loadPtoBalance() {
        // Analytics is logged inside the coroutine, before the fetch, so an event is recorded even
        // if the request fails.
        viewModelScope.launch(Dispatchers.IO) {
            setLoading(true)
            // A missing user resource or user gives empty strings for the department, user and org
            // fields rather than skipping the event.
            analyticsManager.logEvent(
                "Timpani",
                "my_account_and_settings",
                "pto_balance",
                AnalyticsEventType.Action,
                mapOf("departmentID" to (uiState.value.userResource?.departmentId ?: "")),
                uiState.value.user?.user34 ?: "",
                uiState.value.user?.hospitalCOID ?: "",
                OrgLevel.Facility,
            )
            // handlePtoBalanceResult writes the result into state.
            val result = timpaniRepository.getPtoBalance()
            handlePtoBalanceResult(result)
        }.invokeOnCompletion {
            setLoading(false)
        }
    }

    /**
     * On success with null data the earlier balance is kept; on error the balance is cleared and
     * an error toast shows the server message.
     */
    private fun handlePtoBalanceResult(result: Result<PtoBalance, DataError>) = when (result) {
        is Result.Success -> result.data?.let { data ->
            _state.update { it.copy(ptoBalance = data) }
        }

        is Result.Error -> _state.update {
            it.copy(
                ptoBalance = null,
                toast = Toast(
                    type = SnackbarType.ERROR,
                    title = R.string.lbl_error_occurred,
                    message = R.string.message_could_not_retrieve_pto_balance,
                    stringMessage = result.timpaniErrorMessage
                )
            )
        }
    }

    /**
     * Logs analytics only and changes no state; any navigation happens in the UI.
     */
    private fun trackTimeAndAttendance() {
        analyticsManager.logEvent(
            "Timpani",
            "my_account_and_settings",
            "time_and_attendance",
            AnalyticsEventType.Action,
            mapOf("departmentID" to (uiState.value.userResource?.departmentId ?: "")),
            uiState.value.user?.user34 ?: "",
            uiState.value.user?.hospitalCOID ?: "",
            OrgLevel.Facility,
        )
    }

    /**
     * Loads About Me first, then the user options, one after the other in a single job; loading is
     * cleared when both calls are done.
     */
    private fun retrieveAboutMeAndOptions() {
        viewModelScope.launch(Dispatchers.IO) {
            setLoading(true)
            getAboutMe()
            getUserOptions()
        }.invokeOnCompletion {
            setLoading(false)
        }
    }

    /**
     * The event name is only tracked here, but the same call also starts the data load.
     */
    private fun trackAboutMe() {
        analyticsManager.logEvent(
            "Timpani",
            "my_account_and_settings",
            "aboutMe",
            AnalyticsEventType.Action,
            mapOf("departmentID" to (uiState.value.userResource?.departmentId ?: "")),
            uiState.value.user?.user34 ?: "",
            uiState.value.user?.hospitalCOID ?: "",
            OrgLevel.Facility,
        )
        retrieveAboutMeAndOptions()
    }

    /**
     * Must run inside a coroutine; on error it clears aboutMe, so editAboutMe then does nothing.
     */
    private suspend fun getAboutMe() {
        when (val result = timpaniRepository.getAboutMe()) {
            is Result.Success -> result.data?.let { about ->
                _state.update { it.copy(aboutMe = about) }
            }

            is Result.Error -> _state.update {
                it.copy(
                    aboutMe = null,
                    toast = Toast(
                        type = SnackbarType.ERROR,
                        title = R.string.lbl_error_occurred,
                        message = R.string.message_could_not_retrieve_about_me,
                        stringMessage = result.timpaniErrorMessage
                    )
                )
            }
        }
    }

    /**
     * The three extra arguments are used only for analytics; the saved content is aboutMe alone.
     */
    private fun saveAboutMe(
        aboutMe: AboutMe,
        totalTimeIn: TotalTimeIn?,
        listSelectionScreen: ListSelectionScreen?,
        proficiencyChanged: Boolean
    ) {
        // Analytics are logged before and apart from the save, so they are recorded even if the
        // save fails.
        trackEditEvent(totalTimeIn, listSelectionScreen, proficiencyChanged)

        viewModelScope.launch(Dispatchers.IO) {
            setLoading(true)
            // Sends the full AboutMe object the screen passed in, not the editAboutMe draft from
            // state.
            val result = timpaniRepository.updateAboutMe(aboutMe)

            when (result) {
                is Result.Success -> {
                    _state.update {
                        it.copy(
                            toast = Toast(
                                type = SnackbarType.SUCCESS,
                                title = R.string.message_thanks,
                                message = R.string.message_changes_saved,
                                stringMessage = null
                            )
                        )
                    }

                    // Tells other listeners on the event bus that work-list data may have changed.
                    EventBus.emit(EventType.UpdateWorkList)
                    // Keeps the job, and so the loading flag, running three more seconds before
                    // the reload in invokeOnCompletion starts.
                    delay(THREE_SECONDS)
                }

                is Result.Error -> {
                    // A PreconditionFailed error gets a warning toast with no server message; any
                    // other error gets an error toast that includes it.
                    val toast = if (result.error == DataError.Network.PreconditionFailed) {
                        Toast(
                            type = SnackbarType.WARN,
                            title = R.string.issue,
                            message = R.string.advisory_current_work_in_process_changes,
                            stringMessage = null
                        )
                    } else {
                        Toast(
                            type = SnackbarType.ERROR,
                            title = R.string.error_title_changes_about_me_not_saved,
                            message = R.string.error_message_changes_about_me_not_saved,
                            stringMessage = result.timpaniErrorMessage
                        )
                    }
                    _state.update {
                        it.copy(
                            toast = toast
                        )
                    }
                }
            }
        }.invokeOnCompletion {
            // Reloads About Me and options after success, failure or cancellation; that reload
            // clears the loading flag set above.
            retrieveAboutMeAndOptions()
        }
    }

    private fun trackEditEvent(
        totalTimeIn: TotalTimeIn?,
        listSelectionScreen: ListSelectionScreen?,
        proficiencyChanged: Boolean
    ) {
        // For SecondarySpecialty the number is ordinal + 2, for every other entry ordinal + 1; an
        // entry at ordinal 1 gives "experience_option2".
        totalTimeIn?.let {
            val aboutMeEventType = when (it) {
                TotalTimeIn.SecondarySpecialty -> "experience_option" + (it.ordinal + 2)
                else -> "experience_option" + (it.ordinal + 1)
            }
            analyticsManager.logEvent(
                eventCategory = "Timpani",
                screen = "aboutMe",
                eventAction = aboutMeEventType,
                eventType = AnalyticsEventType.Action,
                eventParam = mapOf("departmentID" to (uiState.value.userResource?.departmentId ?: "")),
                userId = uiState.value.user?.user34 ?: "",
                orgId = uiState.value.user?.hospitalCOID ?: "",
                orgLevel = OrgLevel.Facility,
            )
        }

        // Each list screen maps to one fixed action name; the when covers every listed entry, so
        // it needs no else branch.
        listSelectionScreen?.let {
            val eventId = when (it) {
                ListSelectionScreen.SpecialtyCompetencies -> "competencies_option1"
                ListSelectionScreen.TeamCompetencies -> "competencies_option2"
                ListSelectionScreen.SecondarySpecialtyAreas -> "experience_option4"
                ListSelectionScreen.Languages -> "proficiencies_option2"
                ListSelectionScreen.CompetencyDevelopmentTargeted -> "proficiencies_option3"
            }
            analyticsManager.logEvent(
                eventCategory = "Timpani",
                screen = "aboutMe",
                eventAction = eventId,
                eventType = AnalyticsEventType.Action,
                eventParam = mapOf("departmentID" to (uiState.value.userResource?.departmentId ?: "")),
                userId = uiState.value.user?.user34 ?: "",
                orgId = uiState.value.user?.hospitalCOID ?: "",
                orgLevel = OrgLevel.Facility,
            )
        }

        // A separate event is logged whenever the proficiency flag is true, alongside any events
        // above.
        if (proficiencyChanged) {
            analyticsManager.logEvent(
                eventCategory = "Timpani",
                screen = "aboutMe",
                eventAction = "proficiencies_option1",
                eventType = AnalyticsEventType.Action,
                eventParam = mapOf("departmentID" to (uiState.value.userResource?.departmentId ?: "")),
                userId = uiState.value.user?.user34 ?: "",
                orgId = uiState.value.user?.hospitalCOID ?: "",
                orgLevel = OrgLevel.Facility,
            )
        }
    }

    private fun setEditablePreferences(defaultPreferences: DefaultPreferences) {
        // A shallow copy, so the draft and defaultPreferences can be told apart by reference.
        val copyPreferences = defaultPreferences.copy()
        _state.update { it.copy(editDefaultPreferences = copyPreferences) }
    }

    private fun setDefaultPreferences(defaultPreferences: DefaultPreferences?) {
        // Replaces the draft with whatever the screen sends, including null.
        _state.update { it.copy(editDefaultPreferences = defaultPreferences) }
    }

    private fun clearEditDefaultPreferences() {
        // Resets the weekend warning together with the draft, so a discarded edit leaves no
        // warning visible.
        _state.update {
            it.copy(
                editDefaultPreferences = null,
                showWeekendWarning = false
            )
        }
    }

    private fun retrievePreferencesAndOptions() {
        // Preferences load before options, in one job; loading is cleared when both are done.
        viewModelScope.launch(Dispatchers.IO) {
            setLoading(true)
            getDefaultPreferences()
            getUserOptions()
        }.invokeOnCompletion {
            setLoading(false)
        }
    }

    private fun saveDefaultPreferences(onScheduleTabEvent: (CalendarIntent) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            setLoading(true)

            // If the loaded preferences or the draft is missing, the job ends early with no
            // request or toast, but invokeOnCompletion still reloads the data.
            val defaultPreferences = uiState.value.defaultPreferences ?: return@launch
            val editDefaultPreferences = uiState.value.editDefaultPreferences ?: return@launch
            // Sends both the loaded and the edited preferences to the repository.
            val result = timpaniRepository.saveDefaultPreferences(
                defaultPreferences,
                editDefaultPreferences
            )

            when (result) {
                is Result.Success -> {
                    // After a successful save the cached calendar is cleared before the schedule
                    // tab is told to refresh, so the refresh does not show the old cache.
                    timpaniRepository.clearCalendarCache()
                    // The callback runs on the IO thread that runs this coroutine.
                    onScheduleTabEvent(CalendarIntent.OnRefresh)

                    _state.update {
                        it.copy(
                            toast = Toast(
                                type = SnackbarType.SUCCESS,
                                title = R.string.message_thanks,
                                message = R.string.confirm_default_schedule_preferences_saved,
                                stringMessage = null
                            )
                        )
                    }

                    // Same bus notice and three-second hold as after an About Me save; loading
                    // stays set until the reload below finishes.
                    EventBus.emit(EventType.UpdateWorkList)
                    delay(THREE_SECONDS)
                }

                is Result.Error -> {
                    // PreconditionFailed gets the same warning toast as in the other save flows.
                    val toast = if (result.error == DataError.Network.PreconditionFailed) {
                        Toast(
                            type = SnackbarType.WARN,
                            title = R.string.issue,
                            message = R.string.advisory_current_work_in_process_changes,
                            stringMessage = null
                        )
                    } else {
                        Toast(
                            type = SnackbarType.ERROR,
                            title = R.string.group_operation_failed_please_try_later,
                            message = R.string.error_preference_changes_not_saved,
                            stringMessage = result.timpaniErrorMessage
                        )
                    }
                    _state.update {
                        it.copy(
                            toast = toast
                        )
                    }
                }
            }
        }.invokeOnCompletion {
            // Reloads preferences, which also replaces the draft with a fresh copy of the server
            // values.
            retrievePreferencesAndOptions()
        }
    }

    /**
     * Public so the UI can dismiss the toast; it also clears the stored server error message.
     */
    fun clearToast() {
        _state.update {
            it.copy(toast = null, timpaniErrorMessage = null)
        }
    }

    private suspend fun getDefaultPreferences() {
        // On success with null data both the loaded preferences and the draft keep their earlier
        // values.
        when (val result = timpaniRepository.getDefaultPreferences()) {
            is Result.Success -> result.data?.let { data ->
                _state.update { it.copy(defaultPreferences = data) }
                // Starts the draft equal to the freshly loaded values, so a save with no edits
                // sends the same values twice.
                setEditablePreferences(data)
            }

            is Result.Error -> _state.update {
                it.copy(
                    defaultPreferences = null,
                    toast = Toast(
                        type = SnackbarType.ERROR,
                        title = R.string.lbl_error_occurred,
                        message = R.string.message_could_not_retrieve_default_preferences,
                        stringMessage = result.timpaniErrorMessage
                    )
                )
            }
        }
    }

    private suspend fun getUserOptions() {
        // Must run inside a coroutine; on success with null data the earlier options are kept.
        when (val result = timpaniRepository.getUserOptions()) {
            is Result.Success -> result.data?.let { data ->
                _state.update { it.copy(userOptions = data) }
            }

            is Result.Error -> _state.update {
                // A failed options load also clears defaultPreferences, so a later
                // saveDefaultPreferences stops early until the data is reloaded.
                it.copy(
                    defaultPreferences = null,
                    toast = Toast(
                        type = SnackbarType.ERROR,
                        title = R.string.lbl_error_occurred,
                        message = R.string.message_could_not_retrieve_user_options,
                        stringMessage = result.timpaniErrorMessage
                    )
                )
            }
        }
    }

    /**
     * Returns the launched Job; unlike the other long-running actions, loading is cleared at the
     * end of the body, not in invokeOnCompletion.
     */
    private fun updatePhoneNumber(phoneNumber: String) = viewModelScope.launch(Dispatchers.IO) {
        setLoading(true)
        val result = timpaniRepository.updatePhoneNumber(phoneNumber)
        when (result) {
            is Result.Success -> _state.update {
                // Writes the new number into the cached user resource, if any, and into the edit
                // field, so both show it without a reload.
                it.copy(
                    userResource = it.userResource?.copy(phoneNumber = phoneNumber),
                    phoneNumber = phoneNumber,
                    toast = Toast(
                        type = SnackbarType.SUCCESS,
                        title = R.string.message_thanks,
                        message = R.string.update_phone_number_success,
                        stringMessage = null,
                    )
                )
            }

            is Result.Error -> {
                // PreconditionFailed gets a warning toast; other errors show the server message;
                // the cached phone number is not changed on either.
                val toast = if (result.error == DataError.Network.PreconditionFailed) {
                    Toast(
                        type = SnackbarType.WARN,
                        title = R.string.issue,
                        message = R.string.advisory_current_work_in_process_changes,
                        stringMessage = null
                    )
                } else {
                    Toast(
                        type = SnackbarType.ERROR,
                        title = R.string.lbl_error_occurred,
                        message = R.string.update_phone_number_error,
                        stringMessage = result.timpaniErrorMessage
                    )
                }

                _state.update {
                    it.copy(toast = toast)
                }
            }
        }

        // Reached only when the body finishes normally.
        setLoading(false)
    }

    private fun saveFloatProficiency(editFloatSkillRequest: List<EditFloatSkill>) {
        viewModelScope.launch(Dispatchers.IO) {
            setLoading(true)
            // Converts the pending edit list into the repository's request type before sending it.
            val skillRequests = editFloatSkillRequest.toSkillRequests()
            val result = timpaniRepository.saveFloatProficiency(skillRequests)

            when (result) {
                is Result.Success -> {
                    // floatSkillUpdatedSuccessfully tells the screen the save is done;
                    // OnClearFloatSkillData resets it.
                    _state.update {
                        it.copy(
                            floatSkillUpdatedSuccessfully = true,
                            toast = Toast(
                                type = SnackbarType.SUCCESS,
                                title = R.string.lbl_success,
                                message = R.string.success_float_department_proficiency_saved
                            )
                        )
                    }
                }

                is Result.Error -> _state.update {
                    // On failure the edited floatSkill and the pending edits are kept, so the user
                    // can try again.
                    it.copy(
                        toast = Toast(
                            type = SnackbarType.ERROR,
                            title = R.string.lbl_error_occurred,
                            message = R.string.error_unable_to_save_float_department_proficiency
                        )
                    )
                }
            }
        }.invokeOnCompletion {
            // Clears loading after success, failure or cancellation.
            setLoading(false)
        }
    }

    companion object {
        /**
         * The hold after a successful save, in milliseconds, used by delay.
         */
        private const val THREE_SECONDS = 3000L
    }
}
