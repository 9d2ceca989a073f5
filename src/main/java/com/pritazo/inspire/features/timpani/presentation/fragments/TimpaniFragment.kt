/*
 * Hosts a Compose navigation UI inside a fragment attached to HomeActivity, linking four
 * activity-scoped view models, the activity's bottom tabs and an app-wide event bus.
 * TimpaniContent collects the view models' state flows and draws a snackbar, a loading dialog, an
 * authentication launcher and the nav host from them. Events from the nav host pass through
 * onFragmentEvent, and events from the bus pass through onFragmentEventFlow, which re-dispatches a
 * set of them to TimpaniViewModel and routes push notifications through NotificationRouter. The
 * start destination comes from the secondary constructor or from saved state, and the
 * push-notification flag comes from arguments or saved state.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.pritazo.inspire.R
import com.pritazo.inspire.features.ResultHandler
import com.pritazo.inspire.features.home.activities.HomeActivity
import timpani.events.NavEvent
import timpani.events.EventType
import com.pritazo.inspire.support.dialogs.LoadingDialog
import components.AuthenticationLauncher
import components.EventObserver
import app.ui.StatusSnackbar
import dagger.hilt.android.AndroidEntryPoint
import events.EventBus
import app.config2.HomeViewModel
import coil.ImageLoader
import javax.inject.Inject
import logging.Logger
import app.notifications.routing.NotificationRouter
import app.navigation.NavRoute
import app.navigation.TimpaniNavHost
import app.theme.AppTheme
import timpani.viewmodel.MyAccountAndSettingsViewModel
import timpani.viewmodel.OnboardingViewModel
import timpani.viewmodel.TimpaniViewModel

@AndroidEntryPoint
class TimpaniFragment() : Hilt_TimpaniFragment()  {

    private lateinit var startDestination: String
    private lateinit var homeActivity: HomeActivity
    private var resultHandler: ResultHandler? = null
    private val homeViewModel by activityViewModels<HomeViewModel>()
    private val timpaniViewModel by activityViewModels<TimpaniViewModel>()
    private val onBoardingViewModel by activityViewModels<OnboardingViewModel>()
    private val settingsViewModel by activityViewModels<MyAccountAndSettingsViewModel>()
    @Inject
    lateinit var imageLoader: ImageLoader
    private var fromPushNotification = false

    /**
     * Used by newInstance; a fragment recreated by the system goes through the no-arg constructor
     * instead, so homeActivity is then set in onAttach and startDestination in onCreate.
     */
    constructor(homeActivity: HomeActivity, startDestination: String) : this() {
        this.homeActivity = homeActivity
        this.startDestination = startDestination
    }

    /**
     * Suppresses results to the host while the activity is finishing; this needs homeActivity to
     * be initialised, or the lateinit read throws.
     */
    private fun getHostOrNull(): ResultHandler? {
        return if (homeActivity.isFinishing) null else resultHandler
    }

    lateinit var navController: NavHostController

    @Composable
    private fun TimpaniContent(view: ComposeView) {
        val state by timpaniViewModel.uiState.collectAsStateWithLifecycle()
        val schedule by timpaniViewModel.scheduleState.collectAsStateWithLifecycle()
        val homeState by homeViewModel.homeState.collectAsStateWithLifecycle()
        val userUI by settingsViewModel.uiState.collectAsStateWithLifecycle()
        // rememberNavController returns the same controller across recompositions, so reassigning
        // the field here keeps it stable for currentRoute, back handling and notification routing.
        navController = rememberNavController()
        val dialog = remember { LoadingDialog(view.context) }

        // Dismisses a dialog that is still showing when this composition is disposed, so it does
        // not outlive the view.
        DisposableEffect(dialog) {
            onDispose {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }

        // Keyed on Unit, so the listener is added once per composition; collect never returns, so
        // nothing placed after it in this block would run.
        LaunchedEffect(key1 = Unit) {
            navController.addOnDestinationChangedListener { _, destination, _ ->
                if (destination.route == NavRoute.NotificationScreen.route) {
                    homeActivity.setSelectedTab(R.id.action_notifications)
                }
            }

            timpaniViewModel.scheduleState.collect {
                Logger.tag("TimpaniFragment").debug("New emission: $it")
            }
        }

        LaunchedEffect(imageLoader) {
            timpaniViewModel.setImageLoader(imageLoader)
        }

        // Re-sent to the view model each time the user's request-type list changes.
        LaunchedEffect(key1 = homeState.user.nonProductiveRequestTypes) {
            timpaniViewModel.setNonProductiveRequestTypes(homeState.user.nonProductiveRequestTypes)
        }

        // The effect restarts only when the flag flips, so ShowLoading is sent once each time it
        // becomes true.
        LaunchedEffect(key1 = state.loadingRequested) {
            if (state.loadingRequested) {
                timpaniViewModel.onTimpaniEvent(EventType.ShowLoading)
            }
        }

        // The timpani toast takes precedence; the settings toast appears only while the timpani
        // toast is null, and each dismiss clears the toast in its own view model.
        state.toast?.let {
            StatusSnackbar(
                title = stringResource(it.title),
                message = it.stringMessage ?: stringResource(id = it.message),
                type = it.type,
                dismissAction = { timpaniViewModel.dismissToast() }
            )
        } ?: run {
            userUI.toast?.let {
                StatusSnackbar(
                    title = stringResource(id = it.title),
                    message = it.stringMessage ?: stringResource(id = it.message),
                    type = it.type,
                    dismissAction = { settingsViewModel.clearToast() }
                )
            }
        }

        val user = homeState.user

        // Tab visibility requests from screens are dropped while state.isTabSelectionDisabled is
        // true.
        TimpaniNavHost(
            timpaniState = state,
            scheduleTabState = schedule,
            onScheduleTabEvent = timpaniViewModel::onScheduleTabEvent,
            onTimpaniEvent = ::onFragmentEvent,
            userState = user,
            myAccountAndSettingsState = userUI,
            myAccountAndSettingsEvent = settingsViewModel::onEvent,
            navController = navController,
            startDestination = this.startDestination,
            onBoardingEvent = onBoardingViewModel::onOnBoardingEvent,
            imageLoader = imageLoader,
            setBottomNavigationVisibility = {
                if (!state.isTabSelectionDisabled) selectTab(it)
            }
        )

        // Bus events are handled by onFragmentEventFlow, which ignores any type it does not list.
        EventObserver(channel = EventBus.channel(),
            onEvent = {
                onFragmentEventFlow(event = it)
            })

        // Runs on every recomposition, while the LaunchedEffect below logs only when the intent
        // value changes.
        Logger.tag("TimpaniFragment").debug("Authentication Intent: " + state.authenticationIntent)

        LaunchedEffect(state.authenticationIntent) {
            Logger.tag("TimpaniFragment")
                .debug("LaunchedEffect - Authentication Intent: " + state.authenticationIntent)
        }

        // A result from the authentication flow is fed back to the view model as an Authenticated
        // event.
        AuthenticationLauncher(
            getActivity = {
                homeActivity.requestAuthentication()
            },
            authentication = state.authenticationIntent,
            onAuthenticated = {
                timpaniViewModel.onTimpaniEvent(event = EventType.Authenticated(data = it))
            })
        // Evaluated on every recomposition: either view model loading shows the dialog unless the
        // notification screen is current; otherwise a showing dialog is cancelled.
        if (state.isLoading || userUI.isLoading) {
            if (navController.currentDestination?.route != NavRoute.NotificationScreen.route) {
                dialog.show()
            }
        } else {
            if (dialog.isShowing) {
                dialog.cancel()
            }
        }

        // The host is told first (skipped when it is null or finishing), then NavEvent is sent to
        // the view model.
        LaunchedEffect(key1 = state.navigationRequested) {
            if (state.navigationRequested) {
                getHostOrNull()?.handleResult(1924, null)
                timpaniViewModel.onTimpaniEvent(event = EventType.NavEvent)
            }
        }

        // OnNavigatedUp is sent before navigateUp is called on the controller.
        LaunchedEffect(key1 = schedule.navigateUpRequested) {
            if (schedule.navigateUpRequested) {
                timpaniViewModel.onTimpaniEvent(
                    event = EventType.OnNavigatedUp
                )
                navController.navigateUp()
            }
        }
    }

    /**
     * Back is handled inside the nav graph first; navigateUp returns false when there is nothing
     * to pop, and only then is the activity's back dispatcher used.
     */
    private fun onFragmentEvent(event: EventType) {
        Logger.tag("TimpaniFragment").debug(event.toString())
        if (event == EventType.OnBackPressed) {
            if (!navController.navigateUp()) {
                homeActivity.onBackPressedDispatcher.onBackPressed()
            }
        } else {
            timpaniViewModel.onTimpaniEvent(
                event = event
            )
        }
    }

    /**
     * Events of the listed types are forwarded to the view models; every other event type falls to
     * the empty else branch.
     */
    private fun onFragmentEventFlow(event: EventType) {
        when (event) {
            is EventType.Authenticate -> timpaniViewModel.onTimpaniEvent(
                event = EventType.Authenticate(
                    authenticationIntent = event.authenticationIntent
                )
            )

            is EventType.Authenticated -> timpaniViewModel.onTimpaniEvent(
                event = EventType.Authenticated(
                    data = event.data
                )
            )

            is EventType.OnLongRunningTask -> {
                timpaniViewModel.onTimpaniEvent(
                    event = EventType.OnLongRunningTask(
                        showIndicator = event.showIndicator
                    )
                )
            }

            is EventType.OnNotification -> {
                timpaniViewModel.onTimpaniEvent(
                    event = EventType.OnNotification(
                        notificationType = event.notificationType
                    )
                )
            }

            is EventType.OnToastMessage -> {
                timpaniViewModel.onTimpaniEvent(event = event)
            }

            is EventType.UpdateWorkList -> {
                timpaniViewModel.onTimpaniEvent(event = event)
            }

            is EventType.OnSelectedTabChange -> {
                timpaniViewModel.onTimpaniEvent(
                    EventType.OnSelectedTabChange(
                        event.selectedTab
                    )
                )
            }

            is EventType.OnPushNotification -> {
                showNotification(
                    event,
                    onBoardingViewModel::onOnBoardingEvent,
                    timpaniViewModel::onTimpaniEvent
                )
            }

            else -> {}
        }
    }

    /**
     * Builds a new NotificationRouter per call and does nothing while the fragment has no context;
     * it uses navController, which must already have been assigned by TimpaniContent.
     */
    private fun showNotification(
        event: EventType.OnPushNotification,
        onOnBoardingEvent: (NavEvent) -> Unit,
        onTimpaniEvent: (EventType) -> Unit
    ) {
        val notification = event.notification
        val router = NotificationRouter()
        context?.let {
            router.routeNotification(
                notification,
                navController,
                it,
                onOnBoardingEvent,
                onTimpaniEvent,
                true
            )
        }
    }

    private fun selectTab(@IdRes navId: Int) {
        homeActivity.setBottomNavVisibility(navId)
    }

    /**
     * Returns null until TimpaniContent has composed and assigned navController.
     */
    fun currentRoute(): String? =
        if (this::navController.isInitialized) navController.currentDestination?.route else null

    /**
     * homeActivity is replaced only when the context is a HomeActivity; the tab choice is posted
     * to the main looper, so it runs after the current lifecycle pass, which includes onCreate.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is HomeActivity) {
            homeActivity = context
            Handler(Looper.getMainLooper()).post {
                // The start destination is only known when passed in or restored from saved state.
                if (this::startDestination.isInitialized) {
                    if (startDestination == NavRoute.NotificationScreen.route) {
                        homeActivity.setSelectedTab(R.id.action_notifications)
                    } else {
                        homeActivity.setSelectedTab(R.id.action_schedule)
                    }
                }
            }
        }

        // Assigned for any context implementing ResultHandler, independently of the HomeActivity
        // check above.
        resultHandler = context as? ResultHandler
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Falls back to the TimpaniScreen route when the saved bundle has no start
            // destination.
            startDestination = savedInstanceState.getString("startDestination") ?: NavRoute.TimpaniScreen.route
            fromPushNotification = savedInstanceState.getBoolean("fromPushNotification")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The ComposeView is passed into TimpaniContent so the loading dialog is built with its
        // context.
        return ComposeView(requireContext()).also {
            it.setContent {
                AppTheme {
                    TimpaniContent(view = it)
                }
            }
        }
    }

    override fun onDetach() {
        // Cleared so getHostOrNull returns null while the fragment is detached.
        resultHandler = null
        super.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both values are read back in onCreate after recreation.
        outState.apply {
            putString("startDestination", startDestination)
            putBoolean("fromPushNotification", fromPushNotification)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments value replaces any flag restored in onCreate; with no arguments the flag
        // becomes false.
        fromPushNotification = arguments?.getBoolean("fromPushNotification") ?: false
        timpaniViewModel.setFromPushNotification(
            fromPushNotification
        )
    }

    companion object {
        /**
         * startDestination goes through the constructor rather than arguments, while the
         * push-notification flag goes into the arguments bundle that onViewCreated reads.
         */
        fun newInstance(
            activity: HomeActivity,
            startDestination: String,
            fromPushNotification: Boolean = false
        ): TimpaniFragment {
            val fragment = TimpaniFragment(activity, startDestination)
            val bundle = Bundle()
            bundle.putBoolean("fromPushNotification", fromPushNotification)
            fragment.arguments = bundle
            return fragment
        }
    }
}
