/*
 * Hosts the shift swap flow as a stateless composable: it reads everything from the passed-in
 * state and reports all changes through the event callbacks. Two effects watch the swap and
 * shift-move submission results, emitting any pending toast and then either leaving the screen or
 * clearing messages. A third effect mirrors the loading flag into a long-running-task indicator. A
 * user flag then picks which of two content screens renders, and both get the same state and
 * callbacks.
 */
package app.ui.help

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import app.schedule.swap.SwapRequestScreen
import app.selvilin.ui.SelviLinContent
import app.timpani.state.ScheduleTabState
import app.timpani.state.SwapRequestState
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import com.pritazo.inspire.features.timpani.domain.Toast
import com.pritazo.inspire.support.RouteStack
import timpani.events.CalendarIntent
import timpani.events.SwapRequestEvent
import timpani.events.EventType

@Composable
fun SwapShiftScreen(
    swapRequestState: SwapRequestState,
    scheduleTabState: ScheduleTabState,
    userState: TimpaniUser,
    onSwapRequestEvent: (SwapRequestEvent) -> Unit,
    onTimpaniEvent: (EventType) -> Unit,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    navController: NavController,
) {

    // Reacts to the result of a submitted swap request: shows any toast, then leaves the screen on success
    LaunchedEffect(key1 = swapRequestState.submitSelviLinRequestSuccessful) {
        // A toast is sent only when both title and message are non-null. It is sent before
        // ClearMessageState below, so the values are read before the clear event goes out.
        if (swapRequestState.toastTitle != null && swapRequestState.toastMessage != null) {
            onTimpaniEvent(
                EventType.OnToastMessage(
                    Toast(
                        title = swapRequestState.toastTitle,
                        message = swapRequestState.toastMessage,
                        stringMessage = swapRequestState.timpaniErrorMessage,
                        type = swapRequestState.toastType
                    )
                )
            )
        }

        // The key is a nullable Boolean. The effect runs on first composition and again only when
        // the value changes, so two equal results in a row trigger it once. Null means no result
        // and does nothing.
        when (swapRequestState.submitSelviLinRequestSuccessful) {
            true -> {
                // On success the order is: pop the screen, clear RouteStack, clear messages, then
                // ask the schedule to refresh its day details.
                navController.navigateUp()
                RouteStack.clear()
                onSwapRequestEvent(SwapRequestEvent.ClearMessageState)
                onScheduleTabEvent(CalendarIntent.OnFullDayDetailsRefresh)
            }

            false -> {
                // On failure the screen stays open and only the message state is cleared.
                onSwapRequestEvent(SwapRequestEvent.ClearMessageState)
            }

            else -> Unit
        }
    }

    // Same handling for a submitted shift move request
    LaunchedEffect(key1 = swapRequestState.submitShiftMoveRequestSuccessful) {
        if (swapRequestState.toastTitle != null && swapRequestState.toastMessage != null) {
            onTimpaniEvent(
                EventType.OnToastMessage(
                    Toast(
                        title = swapRequestState.toastTitle,
                        message = swapRequestState.toastMessage,
                        stringMessage = swapRequestState.timpaniErrorMessage,
                        type = swapRequestState.toastType
                    )
                )
            )
        }

        when (swapRequestState.submitShiftMoveRequestSuccessful) {
            true -> {
                navController.navigateUp()
                RouteStack.clear()
                onSwapRequestEvent(SwapRequestEvent.ClearMessageState)
                onScheduleTabEvent(CalendarIntent.OnFullDayDetailsRefresh)
            }

            false -> {
                onSwapRequestEvent(SwapRequestEvent.ClearMessageState)
            }

            else -> Unit
        }
    }

    // This runs on entry and on each isLoading change, forwarding the current value as the
    // indicator's visibility.
    LaunchedEffect(key1 = swapRequestState.isLoading) {
        onTimpaniEvent(EventType.OnLongRunningTask(showIndicator = swapRequestState.isLoading))
    }

    // When the flag is true, SelviLinContent renders. Otherwise SwapRequestScreen renders.
    if (swapRequestState.userFlags.isShiftMoveEnabled) {
        SelviLinContent(
            navController = navController,
            swapRequestState = swapRequestState,
            scheduleTabState = scheduleTabState,
            userState = userState,
            onSwapRequestEvent = onSwapRequestEvent,
            onScheduleTabEvent = onScheduleTabEvent
        )
    } else {
        SwapRequestScreen(
            navController = navController,
            swapRequestState = swapRequestState,
            scheduleTabState = scheduleTabState,
            userState = userState,
            onSwapRequestEvent = onSwapRequestEvent,
            onScheduleTabEvent = onScheduleTabEvent
        )
    }
}
