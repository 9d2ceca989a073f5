/*
 * Runs the onboarding tour around the splash screen. Each navigation event enters through
 * onOnBoardingEvent, which either goes to the schedule, decides whether to show the tour on the
 * settings screen, or records a skip or finish. The public state merges a private OnBoardingState
 * with the profile and user flags from two flows, so code here writes only the tour fields. When
 * the tour is shown, navigateWithSplashAndOnboarding stores onSkip and onFinish closures. The skip
 * and finish events run a stored closure and then clear it, or write the settings and analytics
 * themselves when none is stored.
 */
package timpani.viewmodel

import app.navigation.navigateToSchedule
import app.navigation.navigateToSettings

import analytics.AnalyticsEventType
import analytics.OrgLevel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.analytics.AnalyticsManager
import logging.Logger
import app.navigation.NavRoute
import app.timpani.prefs.SettingsRepository
import app.timpani.state.OnBoardingState
import com.pritazo.inspire.features.timpani.domain.InspireDataSource
import com.pritazo.inspire.features.timpani.domain.Result
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timpani.events.NavEvent

class OnboardingViewModel(
    inspireDataSource: InspireDataSource,
    private val timpaniRepository: TimpaniRepository,
    private val settingsRepository: SettingsRepository,
    private val analyticsManager: AnalyticsManager,
) : ViewModel() {

    private val _state = MutableStateFlow(OnBoardingState())

    /**
     * Any emission from the three sources rebuilds state from the latest value of each, and the
     * merged profile and flags replace whatever user and userFlags _state holds. stateIn keeps
     * collecting for 5000 ms after the last subscriber leaves, so a short gap does not restart the
     * sources.
     */
    val state =
        combine(
            _state,
            inspireDataSource.getUserProfile(),
            settingsRepository.userFlags,
        ) { state, user, flags ->

            Logger.tag("OnboardingViewModel")
                .log("authenticationIntent: ${state.authenticationIntent}")
            state.copy(
                user = user,
                userFlags = flags
            )
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), OnBoardingState())

    /**
     * Holds the repository user, which is separate from state.user (the data source profile). It
     * stays a default TimpaniUser until loadUser succeeds.
     */
    private val _user = MutableStateFlow(TimpaniUser())
    val user: StateFlow<TimpaniUser> = _user

    fun onOnBoardingEvent(event: NavEvent) {
        Logger.tag("OnboardingViewModel").log("onBoardingEvent: $event")
        when (event) {
            is NavEvent.SplashScreenCompleted -> {
                navigateBack(event.navController)
            }

            is NavEvent.NavigateWithSplashAndOnboarding -> {
                navigateWithSplashAndOnboarding(
                    event.navController,
                    event.navigate
                )
            }

            is NavEvent.OnBoardingTourCompleted -> {
                setOnboardingTourCompleted(event.isCompleted)
            }

            is NavEvent.OnBoardingTourSkipped -> {
                // The null check separates a plain skip from one set up by
                // navigateWithSplashAndOnboarding. A stored closure already sends the analytics
                // and writes the settings, so this branch does that work only when no closure is
                // stored.
                if (state.value.onSkip == null) {
                    sendOnBoardingAnalytics("onboarding_dismiss")
                    settingsRepository.isOnboardingCompleted = false
                    settingsRepository.onboardingLastShown = System.currentTimeMillis()
                }
                setOnboardingTourCompleted(true)
                // The closure runs before resetNavigationState clears it, so each stored closure
                // fires for one tour. A later skip then takes the plain branch.
                state.value.onSkip?.invoke()
                resetNavigationState()
            }

            is NavEvent.OnBoardingTourFinished -> {
                // Mirrors the skip branch, but records isOnboardingCompleted as true with the
                // current time.
                if (state.value.onFinish == null) {
                    sendOnBoardingAnalytics("finish_tour")
                    settingsRepository.isOnboardingCompleted = true
                    settingsRepository.onboardingLastShown = System.currentTimeMillis()
                }
                setOnboardingTourCompleted(true)
                state.value.onFinish?.invoke()
                resetNavigationState()
            }
        }
    }

    init {
        loadUser()
    }

    /**
     * Runs on IO. An error leaves user at its default, and a success whose data is null changes
     * nothing.
     */
    private fun loadUser() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = timpaniRepository.getUser()) {
                is Result.Error -> {
                }

                is Result.Success -> {
                    result.data?.let {
                        updateUser(user = result.data)
                    }
                }
            }
        }
    }

    /**
     * Copies the listed fields into the current value, so any TimpaniUser field not listed keeps
     * its current value.
     */
    private fun updateUser(user: TimpaniUser?) {
        user?.let { it ->
            _user.update { current ->
                current.copy(
                    id = it.id,
                    shiftTimeOfDay = it.shiftTimeOfDay,
                    lastName = it.lastName,
                    employmentCategory = it.employmentCategory,
                    phoneNumber = it.phoneNumber,
                    fullName = it.fullName,
                    firstName = it.firstName,
                    staffMemberPosition = it.staffMemberPosition,
                    departmentId = it.departmentId,
                    weeklyProductiveHoursDefault = it.weeklyProductiveHoursDefault,
                    departmentName = it.departmentName,
                    facilityId = it.facilityId,
                    facilityName = it.facilityName,
                    facilityCode = "",
                    nonProductiveRequestTypes = it.nonProductiveRequestTypes,
                    proficiency = it.proficiency,
                )
            }

        }
    }

    /**
     *  Onboarding Nav Event Functionality
     */
    private fun navigateBack(controller: NavController) {
        controller.navigateToSchedule()
    }

    /**
     * Both outcomes eventually call onNavigate with options that pop the splash route, including
     * the splash itself, off the back stack. The tour is shown only when the reminder is due and
     * the tour flag is on. In that case leaving the splash waits until the user skips or finishes
     * on the settings screen. Otherwise it navigates at once.
     */
    private fun navigateWithSplashAndOnboarding(
        navController: NavController,
        onNavigate: (NavOptions) -> Unit
    ) {
        viewModelScope.launch {
            val navOptions =
                NavOptions.Builder()
                    .setPopUpTo(NavRoute.TimpaniSplashScreen.route, inclusive = true)
                    .build()
            // state.value is the stateIn snapshot. Until something collects state it still holds
            // the default OnBoardingState(), so the flag check reads default userFlags.
            if (settingsRepository.isOnboardingReminderDue() && state.value.userFlags.timpaniTourEnabled) {
                // Setting onboardingTourFinished to false marks a new tour. Each closure sends its
                // analytics action, navigates with the splash-popping options, and stores the
                // completed value with the current time. For skip the completed value is false,
                // and for finish it is true.
                _state.update {
                    it.copy(
                        onboardingTourFinished = false,
                        onSkip = {
                            sendOnBoardingAnalytics("onboarding_dismiss")
                            onNavigate(navOptions)
                            settingsRepository.isOnboardingCompleted = false
                            settingsRepository.onboardingLastShown = System.currentTimeMillis()
                        },
                        onFinish = {
                            sendOnBoardingAnalytics("finish_tour")
                            onNavigate(navOptions)
                            settingsRepository.isOnboardingCompleted = true
                            settingsRepository.onboardingLastShown = System.currentTimeMillis()
                        }
                    )
                }
                navController.navigateToSettings()
            } else {
                onNavigate(navOptions)

            }
        }
    }

    /**
     * The write to _state happens inside a coroutine launched in viewModelScope rather than inline
     * with the event.
     */
    private fun setOnboardingTourCompleted(isCompleted: Boolean) {
        viewModelScope.launch {
            _state.update { it.copy(onboardingTourFinished = isCompleted) }
        }
    }

    /**
     * Clearing both closures after either event means a later skip or finish writes the settings
     * itself instead of repeating the old tour's closure.
     */
    private fun resetNavigationState() {
        viewModelScope.launch {
            _state.update {
                it.copy(
                    onSkip = null,
                    onFinish = null
                )
            }
        }
    }

    /**
     * User and organisation ids come from the merged state, and the department id comes from the
     * separately loaded user. Missing ids are sent as empty strings. The event is logged on IO.
     */
    private fun sendOnBoardingAnalytics(action: String) {
        viewModelScope.launch(Dispatchers.IO) {
            analyticsManager.logEvent(
                eventType = AnalyticsEventType.Action,
                orgId = state.value.user?.hospitalCOID ?: "",
                orgLevel = OrgLevel.Facility,
                eventCategory = "Timpani",
                userId = state.value.user?.user34 ?: "",
                screen = "user_onboarding_tour",
                eventAction = action,
                eventParam = mapOf(
                    "departmentID" to user.value.departmentId,
                )
            )
        }
    }

    companion object
}
