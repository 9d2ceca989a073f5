/*
 * Builds the app's Compose navigation graph. TimpaniNavHost creates a NavHost and passes its
 * NavGraphBuilder receiver to buildRootGraph. buildRootGraph registers top-level destinations
 * through extension functions on that builder, and it also registers four nested graphs with the
 * routes "ar", "oc", "wl" and "dc". Each nested graph is filled by its own build function. Screen
 * state objects and event callbacks come in from the caller and are passed down unchanged, and
 * setBottomNavigationVisibility goes to almost every destination so each screen can change the
 * bottom bar.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.navigation
import state.MyAccountAndSettingsState
import app.timpani.state.ScheduleTabState
import app.timpani.state.TimpaniState
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import coil.ImageLoader
import timpani.events.CalendarIntent
import timpani.events.NavEvent
import timpani.events.TimpaniEvent
import timpani.events.EventType
import app.navigation.NavRoute.AddRequestScreen
import app.navigation.NavRoute.DcafReviewScreen
import app.navigation.NavRoute.OccurrenceChallengeScreen
import app.navigation.NavRoute.WorkListScreen

/**
 * Holds no state of its own, so every state object and callback here comes from the caller.
 * startDestination must name a route that buildRootGraph registers. That can be a top-level
 * destination or a nested graph route such as "wl", otherwise NavHost cannot build the graph.
 */
@Composable
fun TimpaniNavHost(
    timpaniState: TimpaniState,
    scheduleTabState: ScheduleTabState,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    onTimpaniEvent: (EventType) -> Unit,
    userState: TimpaniUser,
    myAccountAndSettingsState: MyAccountAndSettingsState,
    myAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    navController: NavHostController,
    startDestination: String,
    onBoardingEvent: (NavEvent) -> Unit,
    imageLoader: ImageLoader,
    setBottomNavigationVisibility: (Int) -> Unit
) {

    // The trailing lambda runs with a NavGraphBuilder receiver, and the destinations added inside
    // it make up the graph that navController drives.
    NavHost(
        navController = navController,
        startDestination = startDestination
    ) {

        // Arguments are positional and follow buildRootGraph's parameter order, which differs from
        // this function's order. The last argument, this, is the NavHost builder that every
        // destination is added to.
        buildRootGraph(
            navController, userState, timpaniState, scheduleTabState, onTimpaniEvent,
            onScheduleTabEvent, setBottomNavigationVisibility, onBoardingEvent,
            imageLoader, myAccountAndSettingsEvent, myAccountAndSettingsState, this
        )


    }
}

/**
 * Adds each destination in turn to navGraphBuilder. A destination only receives the state and
 * callbacks its registration call is given, so a screen that needs more state needs a new
 * parameter here and in its add function.
 */
private fun buildRootGraph(
    navController: NavHostController,
    userState: TimpaniUser,
    timpaniState: TimpaniState,
    scheduleTabState: ScheduleTabState,
    onTimpaniEvent: (EventType) -> Unit,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    setBottomNavigationVisibility: (Int) -> Unit,
    onBoardingEvent: (NavEvent) -> Unit,
    imageLoader: ImageLoader,
    myAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    myAccountAndSettingsState: MyAccountAndSettingsState,
    navGraphBuilder: NavGraphBuilder
) {

    // This is the only top-level registration that receives both timpaniState and scheduleTabState
    // together with both event callbacks.
    navGraphBuilder.addTimpaniDateDestination(
        navController = navController, userState = userState,
        timpaniState = timpaniState, scheduleTabState = scheduleTabState,
        onTimpaniEvent = onTimpaniEvent, onScheduleTabEvent = onScheduleTabEvent,
        setBottomNavigationVisibility = setBottomNavigationVisibility
    )

    // Takes no arguments, so this destination gets neither navController nor the bottom-bar
    // visibility callback.
    navGraphBuilder.addRouteNDestination()

    navGraphBuilder.addSecondaryDestination(navController, setBottomNavigationVisibility)

    navGraphBuilder.addUserScheduleRoute(
        navController, userState,
        scheduleTabState, onScheduleTabEvent, setBottomNavigationVisibility
    )

    // Mixes a named scheduleTabState with positional arguments. Kotlin accepts this only while the
    // named argument stays in its own parameter position.
    navGraphBuilder.addSelviLinDestination(
        navController, scheduleTabState = scheduleTabState,
        onScheduleTabEvent, setBottomNavigationVisibility
    )

    navGraphBuilder.addSelviLinReviewDestination(
        navController,
        scheduleTabState = scheduleTabState, onScheduleTabEvent,
        setBottomNavigationVisibility
    )

    navGraphBuilder.addScheduleTabDestination(
        navController, scheduleTabState = scheduleTabState,
        onScheduleTabEvent, setBottomNavigationVisibility
    )

    navGraphBuilder.addShiftDetailDestination(
        scheduleTabState, userState,
        onTimpaniEvent, onScheduleTabEvent, navController, setBottomNavigationVisibility
    )

    navGraphBuilder.addScheduleTabRoute(
        navController, scheduleTabState,
        onScheduleTabEvent, setBottomNavigationVisibility
    )

    navGraphBuilder.addWeeklyScheduleDestination(
        navController, scheduleTabState, onScheduleTabEvent, setBottomNavigationVisibility
    )

    navGraphBuilder.addSchedulePreferencesDestination(
        navController, userState, scheduleTabState,
        onScheduleTabEvent, setBottomNavigationVisibility
    )

    // Nested graph reached through the route "ar". Navigating to "ar" opens
    // AddRequestScreen.route, so that route must be among the destinations buildScheduleGraph
    // adds.
    navGraphBuilder.navigation(
        startDestination = AddRequestScreen.route,
        route = "ar",
        builder = {
            buildScheduleGraph(
                onTimpaniEvent, onScheduleTabEvent,
                navController, setBottomNavigationVisibility, scheduleTabState, this
            )
        }
    )

    // The schedule-related state and callback go through these add functions but are never stored
    // here, so each screen always sees the values passed on this call.
    navGraphBuilder.addUserScheduleDestination(
        userState, scheduleTabState, onScheduleTabEvent, navController,
        setBottomNavigationVisibility
    )

    // The only destination that is given imageLoader, together with both the onboarding and
    // Timpani event callbacks.
    navGraphBuilder.addNotificationsDestination(
        onBoardingEvent, onTimpaniEvent, navController, imageLoader, setBottomNavigationVisibility
    )

    navGraphBuilder.addQuestionListDestination(navController, setBottomNavigationVisibility)

    // Nested graph "oc" opens at OccurrenceChallengeScreen.route, which must be registered by
    // buildOcGraph for the graph to build.
    navGraphBuilder.navigation(
        startDestination = OccurrenceChallengeScreen.route,
        route = "oc",
        builder = {
            buildOcGraph(navController, setBottomNavigationVisibility, this)
        }
    )

    navGraphBuilder.addOccurrenceDestination(navController, setBottomNavigationVisibility)

    navGraphBuilder.addOnBoardingDestination(
        navController, onBoardingEvent, setBottomNavigationVisibility
    )

    navGraphBuilder.addOnBoardingFlowDestination(onBoardingEvent, setBottomNavigationVisibility)

    // Among the account screens, only this one also receives onScheduleTabEvent, next to the
    // account state and event callback.
    navGraphBuilder.addMyAccountAndSettingsDestination(
        myAccountAndSettingsEvent, myAccountAndSettingsState,
        onScheduleTabEvent, navController, setBottomNavigationVisibility
    )

    navGraphBuilder.addMyAccountRoute(
        myAccountAndSettingsEvent,
        myAccountAndSettingsState,
        navController,
        setBottomNavigationVisibility
    )

    navGraphBuilder.addMyAccountDestination(
        myAccountAndSettingsEvent, myAccountAndSettingsState,
        navController, setBottomNavigationVisibility
    )

    navGraphBuilder.addTotalTimeInDestination(
        myAccountAndSettingsEvent,
        myAccountAndSettingsState, navController, setBottomNavigationVisibility
    )

    navGraphBuilder.addListSelectionDestination(
        myAccountAndSettingsEvent,
        myAccountAndSettingsState,
        navController,
        setBottomNavigationVisibility
    )

    // Nested graph "wl" starts at WorkListScreen.route. It is the only nested graph that carries
    // timpaniState, which it passes on to buildWlGraph.
    navGraphBuilder.navigation(
        startDestination = WorkListScreen.route,
        route = "wl",
        builder = {
            buildWlGraph(
                navController,
                timpaniState, onTimpaniEvent, setBottomNavigationVisibility, this
            )
        }
    )

    // Nested graph "dc" starts at DcafReviewScreen.route, which must be one of the destinations
    // added in buildDcGraph.
    navGraphBuilder.navigation(
        startDestination = DcafReviewScreen.route,
        route = "dc",
        builder = {
            buildDcGraph(navController, setBottomNavigationVisibility, this)
        }
    )

    navGraphBuilder.addTimpaniDestination(
        navController, onTimpaniEvent, onScheduleTabEvent, scheduleTabState,
        setBottomNavigationVisibility
    )

    // This call passes the state before the event callback, the reverse of the other account
    // registrations, so argument order must follow this function's own signature.
    navGraphBuilder.addAccountSettingsDestination(
        myAccountAndSettingsState, myAccountAndSettingsEvent, navController,
        setBottomNavigationVisibility
    )
}

/**
 * Fills the nested "ar" builder. Among its destinations, only the detail route receives
 * scheduleTabState, and only the Timpani route receives the two event callbacks.
 */
private fun buildScheduleGraph(
    onTimpaniEvent: (EventType) -> Unit,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit,
    scheduleTabState: ScheduleTabState,
    navGraphBuilder: NavGraphBuilder
) {

    navGraphBuilder.addTimpaniRoute(
        onTimpaniEvent,
        onScheduleTabEvent,
        navController,
        setBottomNavigationVisibility
    )

    navGraphBuilder.addScheduleTabDetailRoute(
        scheduleTabState,
        navController,
        setBottomNavigationVisibility
    )
    // Receives only navigation and the visibility callback, so this screen gets no schedule state
    // from this graph.
    navGraphBuilder.addShiftTypeRoute(navController, setBottomNavigationVisibility)
}

/**
 * Fills the nested "oc" builder with seven destinations. Each one receives only navController and
 * the visibility callback, so none of them gets shared screen state through this function.
 */
private fun buildOcGraph(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit,
    navGraphBuilder: NavGraphBuilder
) {

    navGraphBuilder.addOccurrenceChallengeDestination(
        navController,
        setBottomNavigationVisibility
    )

    navGraphBuilder.addAttendanceScreen(
        navController, setBottomNavigationVisibility
    )

    navGraphBuilder.addOccurrenceListScreen(
        navController, setBottomNavigationVisibility
    )

    navGraphBuilder.addQuestionDestination(
        navController, setBottomNavigationVisibility
    )

    navGraphBuilder.addChallengeDestination(
        navController, setBottomNavigationVisibility
    )

    navGraphBuilder.addDetailScreen(
        navController, setBottomNavigationVisibility
    )

    navGraphBuilder.addSecondaryScreen(navController, setBottomNavigationVisibility)
}

/**
 * Fills the nested "wl" builder. The work list screen receives both timpaniState and
 * onTimpaniEvent, the guide screen receives only the state, and the remaining destinations get
 * navigation only.
 */
private fun buildWlGraph(
    navController: NavHostController,
    timpaniState: TimpaniState,
    onTimpaniEvent: (EventType) -> Unit,
    setBottomNavigationVisibility: (Int) -> Unit,
    navGraphBuilder: NavGraphBuilder
) {
    navGraphBuilder.addWorkListDestination(
        navController, timpaniState, onTimpaniEvent,
        setBottomNavigationVisibility
    )

    navGraphBuilder.addWorkListGuideDestination(
        navController, timpaniState, setBottomNavigationVisibility
    )

    navGraphBuilder.addHomeDestination(navController, setBottomNavigationVisibility)

    navGraphBuilder.addDepartmentDateRoute(navController, setBottomNavigationVisibility)

    navGraphBuilder.addBottomNavDestination(navController, setBottomNavigationVisibility)
}

/**
 * Fills the nested "dc" builder with four destinations that receive only navController and the
 * visibility callback.
 */
private fun buildDcGraph(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit,
    navGraphBuilder: NavGraphBuilder
) {
    navGraphBuilder.addAttendanceDestination(
        navController, setBottomNavigationVisibility
    )

    navGraphBuilder.addDetailDestination(navController, setBottomNavigationVisibility)

    navGraphBuilder.addFormDestination(navController, setBottomNavigationVisibility)

    // The detail destination for the Dcaf review flow is added last. Order within a builder does
    // not change which screen opens first, because that is set by the startDestination given for
    // "dc".
    navGraphBuilder.addDcafDetailDestination(navController, setBottomNavigationVisibility)

}
