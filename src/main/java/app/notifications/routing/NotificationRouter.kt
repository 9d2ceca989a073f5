/*
 * Turns a tapped notification into navigation, picking the path from its type and reading dates
 * and ids from its string params. Most branches do not navigate at once: they wrap the navigation
 * in a NavEvent.NavigateWithSplashAndOnboarding and hand it to onBoardingEvent, so the caller
 * decides when the lambda runs. A few branches call navController directly. Branches that open the
 * schedule screen also select the schedule tab on HomeActivity right after sending the event. A
 * null or unlisted type goes to fallback, but a branch with missing params just returns without
 * calling fallback.
 */
package app.notifications.routing

import app.notifications.NotificationType
import kotlinx.datetime.LocalDate
import android.content.Context
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.pritazo.inspire.R
import com.pritazo.inspire.features.ResultHandler
import com.pritazo.inspire.features.home.activities.HomeActivity
import com.pritazo.inspire.features.timpani.domain.Notification
import timpani.events.NavEvent
import timpani.events.EventType
import app.navigation.NavRoute
import app.navigation.navigateToDetail
import app.navigation.navigateToAboutMe
import app.navigation.navigateToShiftRange
import app.navigation.navigateToSwapRequestRoute
import app.navigation.navigateToTimpaniHome
import app.navigation.navigateToTimpaniScreen
import app.dateutil.defaultDateFormat
import app.dateutil.findActivity

/**
 * Holds no state; every call builds its own NavOptions and reads everything it needs from its
 * arguments.
 */
class NotificationRouter {

    /**
     * skipOnboarding is read only by the request-denied branch. The default fallback looks up the
     * activity behind context and passes the notification on to it as a ResultHandler.
     */
    fun routeNotification(
        notification: Notification,
        navController: NavController,
        context: Context,
        onBoardingEvent: (navEvent: NavEvent) -> Unit,
        onTimpaniEvent: (event: EventType) -> Unit,
        skipOnboarding: Boolean = false,
        fallback: (Notification) -> Unit = { notification ->
            val activity = context.findActivity()
            val handler = activity as? ResultHandler
            if (handler != null) {
                // Runs only when the found activity implements ResultHandler; with any other
                // activity, the default fallback does nothing and the notification is dropped.
                handler.handleResult(1401, notification)
            }
        }
    ) {
        // A notification without a type skips the when entirely; the return yields fallback's Unit
        // result.
        val type = notification.notificationType ?: return fallback(notification)
        // Pops back through TimpaniSplashScreen, including it, so the splash is not left under the
        // target screen. Only the shift-range and swap-request branches use it, but it is built on
        // every call.
        val navOptionShiftDetailToTimpaniHome = NavOptions.Builder()
            .setPopUpTo(NavRoute.TimpaniSplashScreen.route, inclusive = true)
            .build()

        // Param checks differ by branch: some accept any non-null string, while others also reject
        // empty strings. A value that passes the check but does not match defaultDateFormat makes
        // LocalDate.parse throw.
        when (type) {
            NotificationType.TIMPANI_SCHEDULE_POSTED -> {
                // Returning here also skips the tab change below, so nothing visible happens for
                // this notification.
                val startDate = notification.params["start_date"]
                startDate ?: return
                // The date is parsed only when the navigate lambda runs, so a malformed start_date
                // fails there and not inside routeNotification. Popping to the graph's start
                // destination with saveState, restoreState and launchSingleTop keeps one copy of
                // the schedule screen and preserves the start destination's state.
                onBoardingEvent(
                    NavEvent.NavigateWithSplashAndOnboarding(
                        navController = navController,
                        navigate = {
                            navController.navigateToTimpaniScreen(
                                startDate = LocalDate.parse(startDate, defaultDateFormat()),
                                navOptionBuilder = {
                                    popUpTo(
                                        navController.graph.findStartDestination().id
                                    ) { saveState = true }
                                    launchSingleTop = true
                                    restoreState = true
                                })
                        }
                    )
                )
                // Runs as soon as the event is sent, whenever the navigate lambda later runs; it
                // is skipped if the activity is not a HomeActivity.
                val h = context.findActivity() as? HomeActivity

                h?.setSelectedTab(R.id.action_schedule)
            }

            NotificationType.TIMPANI_REQUEST_APPROVED,
            NotificationType.TIMPANI_PICKUP_REQUEST_APPROVED,
            NotificationType.TIMPANI_PICKUP_REQUEST_AUTO_APPROVED -> {
                val requestDate = notification.params["request_date"]
                val calendarStartDate = notification.params["calendar_start_date"]
                // Both dates must be non-null and non-empty. The range runs from
                // calendar_start_date to request_date, unlike the single-day branches below.
                if (requestDate?.isNotEmpty() == true && calendarStartDate?.isNotEmpty() == true) {
                    // Unlike the schedule-screen branches, the range branches change no tab. If
                    // either date is missing, the notification is ignored.
                    onBoardingEvent(NavEvent.NavigateWithSplashAndOnboarding(
                        navController = navController,
                        navigate = {
                            navController.navigateToShiftRange(
                                startDate = LocalDate.parse(calendarStartDate, defaultDateFormat()),
                                date = LocalDate.parse(requestDate, defaultDateFormat()),
                                fromAttendance = false,
                                navOptions = navOptionShiftDetailToTimpaniHome)
                        }
                    ))
                }
            }
            // Only null is rejected, so an empty dcaf_id is still passed to navigateToDetail.
            NotificationType.TIMPANI_DCAF_REVIEW -> {
                val dcafId = notification.params["dcaf_id"]
                dcafId ?: return
                // Navigates right away, with no splash or onboarding wrapper.
                navController.navigateToDetail(dcafId)
            }
            NotificationType.TIMPANI_ABOUT_ME_INCOMPLETE -> {
                // Needs no params and navigates right away.
                navController.navigateToAboutMe()
            }
            NotificationType.TIMPANI_NEW_ATTENDANCE_OCCURRENCE,
            NotificationType.TIMPANI_ATTENDANCE_CHALLENGE_EXCUSED,
            NotificationType.TIMPANI_ATTENDANCE_CHALLENGE_REJECTED -> {
                // All three attendance types go straight to Timpani home and ignore params.
                navController.navigateToTimpaniHome()
            }
            // When skipOnboarding is true or shift_from_date is missing, no navigation or tab
            // change happens, but the tab-change event below is still sent.
            NotificationType.TIMPANI_REQUEST_DENIED,
            NotificationType.TIMPANI_PICKUP_REQUEST_DENIED -> {
                val singleDate = notification.params["shift_from_date"]
                if (!skipOnboarding && singleDate != null) {
                    onBoardingEvent(
                        NavEvent.NavigateWithSplashAndOnboarding(
                            navController = navController,
                            navigate = {
                                navController.navigateToTimpaniScreen(
                                    startDate = LocalDate.parse(singleDate, defaultDateFormat()),
                                    navOptionBuilder = {
                                        popUpTo(
                                            navController.graph.findStartDestination().id
                                        ) { saveState = true }
                                        launchSingleTop = true
                                        restoreState = true
                                    }
                                )
                            }
                        )
                    )
                    val h = context.findActivity() as? HomeActivity

                    h?.setSelectedTab(R.id.action_schedule)
                }
                // Sent on every path through this branch, after any navigation event.
                onTimpaniEvent(EventType.OnSelectedTabChange(1))
            }
            NotificationType.TIMPANI_SUBMIT_PREFERENCES_REMINDER,
            NotificationType.TIMPANI_SHIFT_INCENTIVE_DENIED, // Incentive request denied
            NotificationType.TIMPANI_SHIFT_INCENTIVE_AVAILABLE -> { // Incentive request available
                // Only null is rejected here; an empty calendar_start_date passes and then fails
                // when the lambda parses it.
                val calendarStartDate = notification.params["calendar_start_date"]
                calendarStartDate ?: return
                onBoardingEvent(
                    NavEvent.NavigateWithSplashAndOnboarding(
                        navController = navController,
                        navigate = {
                            navController.navigateToTimpaniScreen(
                                startDate = LocalDate.parse(calendarStartDate, defaultDateFormat()),
                                navOptionBuilder = {
                                    popUpTo(
                                        navController.graph.findStartDestination().id
                                    ) { saveState = true }
                                    launchSingleTop = true
                                    restoreState = true
                                })
                        }
                    )
                )
                val h = context.findActivity() as? HomeActivity
                h?.setSelectedTab(R.id.action_schedule)
            }
            NotificationType.TIMPANI_SHIFT_MOVE_REJECTED,
            NotificationType.TIMPANI_SHIFT_MOVE_EXPIRED -> {
                // Works like the schedule-posted branch, but the start date comes from
                // shift_from_date.
                val singleDate = notification.params["shift_from_date"]
                singleDate ?: return
                onBoardingEvent(
                    NavEvent.NavigateWithSplashAndOnboarding(
                        navController = navController,
                        navigate = {
                            navController.navigateToTimpaniScreen(
                                startDate = LocalDate.parse(singleDate, defaultDateFormat()),
                                navOptionBuilder = {
                                    popUpTo(
                                        navController.graph.findStartDestination().id
                                    ) { saveState = true }
                                    launchSingleTop = true
                                    restoreState = true
                                })
                        }
                    )
                )
                // The activity lookup is repeated on every call; a non-HomeActivity host leaves
                // the tab unchanged.
                val h = context.findActivity() as? HomeActivity

                h?.setSelectedTab(R.id.action_schedule)
            }
            NotificationType.TIMPANI_SHIFT_INCENTIVE_APPROVED -> {
                val requestDate = notification.params["request_date"]

                // An empty request_date is treated the same as a missing one, and the notification
                // is ignored.
                if (requestDate?.isNotEmpty() == true) {
                    // Parsed before the event is sent, unlike most branches, so any parse failure
                    // surfaces in routeNotification itself. Using the same date as start and end
                    // gives a one-day range.
                    val calendarStartDate = LocalDate.parse(requestDate, defaultDateFormat())
                    onBoardingEvent(NavEvent.NavigateWithSplashAndOnboarding(
                        navController = navController,
                        navigate = {
                            navController.navigateToShiftRange(
                                startDate = calendarStartDate,
                                date = calendarStartDate,
                                fromAttendance = false,
                                navOptions = navOptionShiftDetailToTimpaniHome) }
                    ))
                }
            }
            NotificationType.TIMPANI_SHIFT_MOVE_APPROVED,
            NotificationType.TIMPANI_OUTGOING_SWAP_PEER_REJECTED -> {
                // Parsed eagerly, like the incentive-approved branch. For example, a shift_to_date
                // that parses to day D gives startDate = date = D.
                val shiftToDate = notification.params["shift_to_date"]

                if (shiftToDate?.isNotEmpty() == true) {
                    val calendarDate = LocalDate.parse(shiftToDate, defaultDateFormat())
                    onBoardingEvent(NavEvent.NavigateWithSplashAndOnboarding(
                        navController = navController,
                        navigate = {
                            navController.navigateToShiftRange(
                                startDate = calendarDate,
                                date = calendarDate,
                                fromAttendance = false,
                                navOptions = navOptionShiftDetailToTimpaniHome) }
                    ))
                }
            }
            NotificationType.TIMPANI_INCOMING_SWAP_REQUEST,
            NotificationType.TIMPANI_OUTGOING_SWAP_PEER_APPROVED_NEEDS_MANAGER_APPROVAL -> {
                // Only the swap branch reads swap_id; all three params must be non-empty, or
                // nothing happens.
                val shiftToDate = notification.params["shift_to_date"]
                val calendarStartDate = notification.params["calendar_start_date"]
                val swapId = notification.params["swap_id"]
                if (swapId?.isNotEmpty() == true && shiftToDate?.isNotEmpty() == true && calendarStartDate?.isNotEmpty() == true) {
                    // The swap range starts at calendar_start_date and ends at shift_to_date;
                    // swapId is passed through as the raw string.
                    onBoardingEvent(NavEvent.NavigateWithSplashAndOnboarding(
                        navController = navController,
                        navigate = {
                            navController.navigateToSwapRequestRoute(
                                startDate = LocalDate.parse(calendarStartDate, defaultDateFormat()),
                                endDate = LocalDate.parse(shiftToDate, defaultDateFormat()),
                                swapId = swapId,
                                navOptions = navOptionShiftDetailToTimpaniHome
                            )
                        }
                    ))
                }
            }
            NotificationType.TIMPANI_INCOMING_SWAP_MANAGER_REJECTED,
            NotificationType.TIMPANI_OUTGOING_SWAP_MANAGER_REJECTED -> {
                val dateToRefresh = notification.params["shift_from_date"]
                // A one-day range on shift_from_date.
                if (dateToRefresh?.isNotEmpty() == true) {
                    // Eager parse, so a bad shift_from_date throws before any event is sent.
                    val calendarDate = LocalDate.parse(dateToRefresh, defaultDateFormat())
                    onBoardingEvent(NavEvent.NavigateWithSplashAndOnboarding(
                        navController = navController,
                        navigate = {
                            navController.navigateToShiftRange(
                                startDate = calendarDate,
                                date = calendarDate,
                                fromAttendance = false,
                                navOptions = navOptionShiftDetailToTimpaniHome) }
                    ))
                }
            }
            NotificationType.TIMPANI_INCOMING_SWAP_MANAGER_APPROVED,
            NotificationType.TIMPANI_OUTGOING_SWAP_MANAGER_APPROVED,
            NotificationType.TIMPANI_OUTGOING_SWAP_PEER_APPROVED -> {
                // Although the variable is named requestDate, it holds shift_to_date, and that
                // value becomes the range's end date.
                val requestDate = notification.params["shift_to_date"]
                val calendarStartDate = notification.params["calendar_start_date"]
                if (requestDate?.isNotEmpty() == true && calendarStartDate?.isNotEmpty() == true) {
                    onBoardingEvent(NavEvent.NavigateWithSplashAndOnboarding(
                        navController = navController,
                        navigate = {
                            navController.navigateToShiftRange(
                                startDate = LocalDate.parse(calendarStartDate, defaultDateFormat()),
                                date = LocalDate.parse(requestDate, defaultDateFormat()),
                                fromAttendance = false,
                                navOptions = navOptionShiftDetailToTimpaniHome)
                        }
                    ))
                }
            }
            else -> {
                // Catches every type without a branch, including TIMPANI_INCOMING_SWAP_WITHDRAWN
                // and all non-Timpani types.
                fallback(notification)
            }
        }
    }

}
