/*
 * Provides the Compose content for the account-and-settings fragment, reading all of its
 * collaborators from the wrapped fragment. It collects the view model's UI state and routes chosen
 * EventBus events into that view model. It turns one-shot state flags into side effects. Each flag
 * effect does its work and then sends a Hide or Reset event so the flag falls back to false. A
 * finished re-authentication is sent out on the bus, and the observer here brings it back in. The
 * state's loading flag drives the fragment's progress dialog.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import app.ui.ReAuthenticationHandler
import app.ui.StatusSnackbar
import app.ui.observeAsEvents
import timpani.events.TimpaniEvent
import timpani.events.EventType
import kotlinx.coroutines.launch
import events.EventBus
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow

class MyAccountAndSettingsFragmentYA(private val fragment: MyAccountAndSettingsFragment): @Composable () -> Unit {
    // state from ViewModel (collected once here and passed into the screen content)
    @Composable
    override  fun invoke() {
        // Each new uiState value recomposes this content, and collection pauses while the
        // lifecycle is below STARTED.
        val state by fragment.accountViewModel.uiState.collectAsStateWithLifecycle()
        // create navController inside composable
        val navController = rememberNavController()

        // Only these four event types reach the view model; every other bus event is dropped.
        // The app-wide EventBus carries the Timpani events the view models emit.
        val busEvents = remember { EventBus.channel().receiveAsFlow().filterIsInstance<EventType>() }
        // Each handled bus type is wrapped in the TimpaniEvent of the same name, with its payload
        // passed through unchanged.
        observeAsEvents(flow = busEvents) { event: EventType ->
            when (event) {
                is EventType.OnToastMessage -> {
                    fragment.accountViewModel.onEvent(
                        TimpaniEvent.OnToast(event.toast)
                    )
                }

                is EventType.Authenticate -> {
                    fragment.accountViewModel.onEvent(
                        TimpaniEvent.Authenticate(event.authenticationIntent)
                    )
                }

                is EventType.OnLongRunningTask -> {
                    fragment.accountViewModel.onEvent(
                        TimpaniEvent.OnLongRunningTask(event.showIndicator)
                    )
                }

                is EventType.Authenticated -> {
                    fragment.accountViewModel.onEvent(
                        TimpaniEvent.Authenticated(event.data)
                    )
                }

                else -> {}
            }
        }

        // The snackbar shows only while state.toast is non-null, and its dismiss action calls
        // clearToast.
        state.toast?.let { toast ->
            val title = stringResource(toast.title)
            // A literal stringMessage takes precedence, and the message resource is resolved only
            // when stringMessage is null.
            val message = toast.stringMessage ?: stringResource(toast.message)

            StatusSnackbar(
                title = title,
                message = message,
                type = toast.type,
                dismissAction = {
                    fragment.accountViewModel.clearToast()
                }
            )
        }

        fragment.showNavHost(navController, state)

        // Keyed on the loader instance, so it is handed to the view model once per loader and not
        // on every recomposition.
        LaunchedEffect(fragment.imageLoader) {
            fragment.accountViewModel.setImageLoader(fragment.imageLoader)
        }

        LaunchedEffect(state.showDigitalMediaGuidelines) {
            if (state.showDigitalMediaGuidelines) {
                // If featureHost is null the result is skipped, but the Hide event below is still
                // sent, so the flag clears either way.
                fragment.featureHost?.handleResult(
                    1304,
                    null
                )
                fragment.accountViewModel.onEvent(TimpaniEvent.HideDigitalMediaGuidelines)
            }
        }

        LaunchedEffect(state.showLogoutDialog) {
            if (state.showLogoutDialog) {
                // The dialog gets the view model's onEvent, so its choices come back as events;
                // hiding the flag right after lets a later true show it again.
                fragment.showLogoutDialog(fragment.accountViewModel::onEvent)
                fragment.accountViewModel.onEvent(TimpaniEvent.HideLogoutDialog)
            }
        }

        LaunchedEffect(state.startImpersonationMode) {
            if (state.startImpersonationMode) {
                // The flag is reset first, then the progress indicator is turned on and the
                // calendar cache cleared before the presenter starts impersonation.
                fragment.accountViewModel.onEvent(TimpaniEvent.ResetStartImpersonationMode)
                fragment.accountViewModel.onEvent(TimpaniEvent.OnLongRunningTask(true))
                fragment.accountViewModel.onEvent(TimpaniEvent.ClearCalendarCache)
                fragment.settingsPresenter.startImpersonation()
            }
        }

        LaunchedEffect(state.showDrameTecPreferences) {
            if (state.showDrameTecPreferences) {
                fragment.featureHost?.handleResult(
                    1905,
                    null
                )
                fragment.accountViewModel.onEvent(TimpaniEvent.HideDrameTecPreferences)
            }
        }
        // Scope tied to this composition; the emit launched below is cancelled if the content
        // leaves composition.
        val coroutineScope = rememberCoroutineScope()
        ReAuthenticationHandler(
            onFailedNavigation = {
                val handled = navController.navigateUp()
                if (!handled) {
                    // Fallback: go back to activity if NavHost doesn't handle
                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            },
            intent = state.authenticationIntent,
            onAuthenticationCompleted = {
                coroutineScope.launch {
                    // Sent back through the bus, where the observer above turns it into an
                    // Authenticated event for the view model.
                    EventBus.emit(EventType.Authenticated(it))
                }
            })

        if (state.isLoading) {
            // The dialog is shown only when an activity is attached and neither finishing nor
            // destroyed.
            if (fragment.activity != null && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed) {
                fragment.dialogProgressLoader.show()
            }
        } else {
            // Cancelled only when already showing, so repeated non-loading recompositions do
            // nothing.
            if (fragment.dialogProgressLoader.isShowing) {
                fragment.dialogProgressLoader.cancel()
            }
        }
    }
}
