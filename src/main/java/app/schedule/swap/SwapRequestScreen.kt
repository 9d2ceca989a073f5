/*
 * Shows the shift-selection step of a swap request inside a ContentScaffold and holds no state of
 * its own: every value comes from the passed-in states, and every action goes out through the two
 * event lambdas. System back and the toolbar back arrow run the same two steps, navigateUp
 * followed by RouteStack.pop. The title's subheader is derived from the schedule tab's selected
 * date. The footer button sends OnSelviLinSubmitRequest, and the body is handed to
 * SwapRequestContent.
 */
package app.schedule.swap

import app.dateutil.subHeaderFormat

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.dateutil.DateFormatter
import app.theme.AppTheme as HcaTheme
import app.timpani.state.ScheduleTabState
import app.timpani.state.SwapRequestState
import app.ui.ContentScaffold
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import com.pritazo.inspire.support.RouteStack
import timpani.events.CalendarIntent
import timpani.events.SwapRequestEvent

/**
 * Displays the shift selection screen of a swap request.
 * @param userState Current TimpaniUser to display.
 * @param swapRequestState Current SwapRequestState to display.
 * @param onSwapRequestEvent Lambda for a SwapRequestEvent to dispatch.
 * @param onScheduleTabEvent Lambda for a CalendarIntent to dispatch.
 */
@Composable
fun SwapRequestScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    swapRequestState: SwapRequestState,
    scheduleTabState: ScheduleTabState,
    userState: TimpaniUser,
    onSwapRequestEvent: (SwapRequestEvent) -> Unit,
    onScheduleTabEvent: (CalendarIntent) -> Unit
) {
    // This handler is active while the screen is in composition and repeats onBackClick's steps in
    // the same order, so both back paths move navController and RouteStack together.
    BackHandler {
        navController.navigateUp()
        RouteStack.pop()
    }

    // The footer button's action is fixed to the submit event, while its isLoading argument is
    // recomputed from hasValidSelection on each recomposition of this screen.
    ContentScaffold(
        modifier = modifier.background(HcaTheme.colorTokens.background),
        titleText = stringResource(id = R.string.schedule_swap_title_select_shifts),
        containerColor = HcaTheme.colors.surface,
        navController = navController,
        onBackClick = {
            navController.navigateUp()
            RouteStack.pop()
        },
        scrollable = false,
        imeAwareBar = true,
        titleContent = {
            // The sub header stays empty while no date is selected
            val subHeaderText = scheduleTabState.selectedDate?.let {
                DateFormatter.format(it, subHeaderFormat())
            }
            if (subHeaderText != null) {
                // Only emitted when a date is selected, because the let above yields null
                // otherwise and no empty Text is laid out.
                Text(
                    text = subHeaderText,
                    modifier = Modifier.semantics {
                        // This tag lets UI tests find the subheader by semantics rather than by
                        // its formatted date text.
                        testTag = "TITLE_BAR_SUB_HEADER"
                    },
                    color = HcaTheme.colors.subtitleText,
                    style = HcaTheme.typography.subtitle
                )
            }
        },
        secondaryText = stringResource(id = R.string.review_request),
        onNextClick = { onSwapRequestEvent(SwapRequestEvent.OnSelviLinSubmitRequest) },
        // ContentScaffold's isLoading is the enabled flag of its footer button.
        isLoading = swapRequestState.hasValidSelection()
    ) {
        // Fills the scaffold's content area and paints the surface colour, matching the
        // containerColor passed above.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(HcaTheme.colors.surface)
        ) {
            // With a bare Modifier this column only wraps its children, stacked from the top-start
            // corner.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Leaves an 8dp gap between the title bar and the content.
                Spacer(Modifier.height(8.dp))
                // Receives the same states and callbacks unchanged, so events it raises reach this
                // screen's caller directly.
                SwapRequestContent(
                    swapRequestState = swapRequestState,
                    scheduleTabState = scheduleTabState,
                    userState = userState,
                    onSwapRequestEvent = onSwapRequestEvent,
                    onScheduleTabEvent = onScheduleTabEvent,
                )
            }
        }
    }
}
