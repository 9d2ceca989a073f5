/*
 * Builds the home screen's UI state by combining local screen state with the user profile, unread
 * notification counts, stored feature flags and a one-shot remote user profile fetch. Screen
 * events come through handleEvent and either change the local state flow directly or start
 * coroutines for analytics, status banners and flag resets. The local state flow is written from
 * several places, including the combine transform itself, which also loads the work list count
 * when that flag is on.
 */
package app.config2

import analytics.AnalyticsEventType
import analytics.OrgLevel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsManager
import app.notification.interactors.NotificationUnreadCountInteractor
import app.status.InspireStatus
import app.status.Toast
import app.status2.InspireStatusRepository
import app.timpani.prefs.SettingsRepository
import app.ui.SnackbarType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pritazo.inspire.features.timpani.domain.DataError
import com.pritazo.inspire.features.timpani.domain.InspireDataSource
import com.pritazo.inspire.features.timpani.domain.Result
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import com.pritazo.inspire.features.timpani.domain.TimpaniUserFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeViewModel(
    private val timpaniRepository: TimpaniRepository,
    private val analyticsManager: AnalyticsManager,
    unReadCountInteractor: NotificationUnreadCountInteractor,
    inspireDataSource: InspireDataSource,
    firebaseCrashlytics: FirebaseCrashlytics,
    private val settingsRepository: SettingsRepository,
    private val inspireStatusRepository: InspireStatusRepository,
) : ViewModel() {
    /**
     * Holds the fields no other source supplies (selected tab, status banner, incomplete work list
     * count); each combine pass copies the other sources onto its current value.
     */
    private val state = MutableStateFlow(HomeState())

    /**
     * Re-runs the transform whenever any of the five sources emits. WhileSubscribed(5000) keeps
     * the upstream collected for five seconds after the last subscriber leaves, so a quick
     * configuration change does not refetch the profile.
     */
    val homeState = combine(
        state,
        inspireDataSource.getUserProfile(),
        unReadCountInteractor.unreadStatus,
        settingsRepository.userFlags,
        getTimpaniProfile(),
    ) { currentState, inspireProfile, unreadNotificationCount, userFlags, timpaniUserProfileResult ->

        val unseenNotificationCount = unreadNotificationCount.unseenCount
        // The Error branch keeps the previous user and only sets its errorMessage. The Success
        // branch replaces the user outright.
        when (timpaniUserProfileResult) {
            is Result.Error -> {
                // Only network errors keep their own name as the message; every other error type
                // becomes the fixed text "Unknown Error".
                val error = when (timpaniUserProfileResult.error) {
                    is DataError.Network -> timpaniUserProfileResult.error.name
                    else -> "Unknown Error"
                }
                currentState.copy(
                    user = currentState.user.copy(
                        errorMessage = error
                    ),
                    userFlags = userFlags,
                    unseenNotifications = unseenNotificationCount,
                    inspireUser = inspireProfile
                )
            }

            is Result.Success -> {
                // This suspending call finishes before this pass emits. Its state update
                // re-triggers the combine, but MutableStateFlow drops equal values, so repeats
                // stop once the count stops changing.
                getUserWorkList(userFlags.isWorkListEnabled)
                // A successful result with null data falls back to a default TimpaniUser rather
                // than keeping the old one.
                val user = timpaniUserProfileResult.data ?: TimpaniUser()

                currentState.copy(
                    user = user,
                    userFlags = userFlags,
                    unseenNotifications = unseenNotificationCount,
                    inspireUser = inspireProfile
                )
            }
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = HomeState()
    )

    init {
        // Tags crash reports with the user id read once, at creation; later profile changes do not
        // update it.
        firebaseCrashlytics.setCustomKey("user_id", inspireDataSource.user34)
    }

    fun clearError() {
        // Removes only the status banner; the user errorMessage set by the combine is left as it
        // is.
        state.update { it.copy(statusBanner = null) }
    }

    fun handleEvent(homeEvent: HomeEvent) {
        // Routes each screen event to a private handler. Tab selection and flag updates run on the
        // caller's thread; the other handlers launch coroutines on the IO dispatcher.
        when (homeEvent) {
            HomeEvent.NavigationSelected -> scheduleNavigationSelected()
            is HomeEvent.SelectTab -> selectTab(homeEvent.tab)
            is HomeEvent.UpdateFlags -> applyFlags(homeEvent.flags)
            is HomeEvent.ResetFlags -> resetFlags(homeEvent.onComplete)
            is HomeEvent.FetchInspireStatus -> fetchInspireStatus()
        }
    }

    private fun selectTab(tab: Int) {
        state.update { it.copy(bottomNavSelectedItemId = tab) }
    }

    private fun fetchInspireStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            // Any non-success result is dropped silently and leaves the current banner unchanged.
            val result = inspireStatusRepository.getInspireStatus("com.example.app:android")

            if (result !is Result.Success) {
                return@launch
            }

            val data = result.data ?: InspireStatus()

            // A missing description yields an empty banner body, not an absent banner.
            val message = data.systemProperties?.description ?: ""

            // A banner is shown only when the global message has text.
            if (data.globalMessage.isNotEmpty()) {
                state.update {
                    it.copy(
                        statusBanner = Toast(
                            title = data.globalMessage,
                            message = message,
                            type = SnackbarType.ERROR
                        )
                    )
                }
            }

        }
    }


    /**
     * Cold single-shot flow. Each fresh collection of homeState, such as after the five-second
     * timeout, calls getUser again.
     */
    private fun getTimpaniProfile(): Flow<Result<TimpaniUser, DataError>> = flow {
        emit(timpaniRepository.getUser())
    }

    /**
     * Called from the combine transform. It returns early when the flag is off or the request
     * fails, so the last stored count stays in place.
     */
    private suspend fun getUserWorkList(enabled: Boolean) {
        if (!enabled) return

        val result = timpaniRepository.workList()

        if (result !is Result.Success) return

        val data = result.data

        // A successful result with null data counts as zero incomplete items.
        val incompleteCount = data?.totalWorkListItemsIncomplete ?: 0

        state.update {
            it.copy(
                incompleteWorkListCount = incompleteCount
            )
        }

    }

    private fun resetFlags(onComplete: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            settingsRepository.resetFlags()
            // Runs on an IO thread after the reset, so a callback that touches UI must switch
            // threads itself.
            onComplete()
        }
    }

    private fun scheduleNavigationSelected() {
        viewModelScope.launch(Dispatchers.IO) {
            // Reads a snapshot of homeState. Before the profile arrives, both ids fall back to
            // empty strings.
            val user34 = homeState.value.inspireUser?.user34 ?: ""
            val hospitalCOID = homeState.value.inspireUser?.hospitalCOID ?: ""

            analyticsManager.logEvent(
                "Timpani",
                "tab_bar",
                "schedule",
                AnalyticsEventType.Action, // event type
                mapOf(
                    "departmentID" to homeState.value.user.departmentId
                ),
                user34, hospitalCOID,
                OrgLevel.Facility
            )
        }
    }

    /**
     * Writes every field of the given flags to settingsRepository synchronously on the caller's
     * thread, one property per flag, with no coroutine.
     */
    private fun applyFlags(flags: TimpaniUserFlags) {
        settingsRepository.isLiveInTimpani = flags.isLiveInTimpani
        settingsRepository.preferencesEnabled = flags.preferencesEnabled
        settingsRepository.talentProfileEnabled = flags.talentProfileEnabled
        settingsRepository.defaultPreferencesEnabled = flags.defaultPreferencesEnabled
        settingsRepository.defaultDayPreferencesEnabled = flags.defaultDayPreferencesEnabled
        settingsRepository.nonProductiveRequestsEnabled = flags.nonProductiveRequestsEnabled
        settingsRepository.timpaniNotificationsEnabled = flags.timpaniNotificationsEnabled
        settingsRepository.pickupOpenNeedsEnabled = flags.pickupOpenNeedsEnabled
        settingsRepository.selviLinEnabled = flags.selviLinEnabled
        settingsRepository.timeAndAttendanceEnabled = flags.timeAndAttendanceEnabled
        settingsRepository.historyTabsEnabled = flags.historyTabsEnabled
        settingsRepository.ptoBalanceEnabled = flags.ptoBalanceEnabled
        settingsRepository.timpaniTourEnabled = flags.timpaniTourEnabled
        settingsRepository.isEmergencyDepartment = flags.isEmergencyDepartment
        settingsRepository.isWorkListEnabled = flags.isWorkListEnabled
        settingsRepository.isAttendanceV2Enabled = flags.isAttendanceV2Enabled
        settingsRepository.isDCAFEnabled = flags.isDCAFEnabled
        settingsRepository.isFloatMappingEnabled = flags.isFloatMappingEnabled
        settingsRepository.isShiftMoveEnabled = flags.isShiftMoveEnabled
        settingsRepository.isShiftIncentiveEnabled = flags.isShiftIncentiveEnabled
        settingsRepository.isShiftTimesEnabled = flags.isShiftTimesEnabled
    }

    private companion object

}
