/*
 * Renders the schedule tab as a vertically scrolling column inside a pull-to-refresh box, where
 * pulling down emits CalendarIntent.OnRefresh. A horizontal swipe is summed across drag events
 * and, once past a threshold, emits at most one PreviousPeriod or NextPeriod intent per gesture,
 * bounded by periodOffset. The column stacks SchedulePeriodContent, the app.ui ScheduleTab body
 * and a trailing spacer. Changes go out through onEvent; scheduleTabState is only read here.
 */
package schedule.tab

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.theme.AppTheme
import app.timpani.state.ScheduleTabState
import app.ui.SchedulePeriodContent
import timpani.events.CalendarIntent
import kotlin.math.abs

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ScheduleTab(
    modifier: Modifier = Modifier,
    navController: NavController,
    scheduleTabState: ScheduleTabState,
    onEvent: (CalendarIntent) -> Unit,
) {
    // Read on each recomposition, so the refresh indicator follows the state holder's flag;
    // nothing here writes it.
    var isRefreshing = scheduleTabState.isRefreshing
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { onEvent.invoke(CalendarIntent.OnRefresh) })

    // Running sum of absolute horizontal movement in the current gesture, remembered so it
    // survives recomposition mid-drag.
    val totalPullDrag = remember { mutableFloatStateOf(0f) }
    // Latches after the threshold is crossed so one swipe sends at most one intent until the
    // gesture ends or is cancelled.
    val dragTriggered = remember { mutableStateOf(false) }

    Box(
        Modifier.pullRefresh(pullRefreshState)
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(AppTheme.colorTokens.background)
                .verticalScroll(rememberScrollState())
                .pointerInput(Unit) {
                    // End and cancel both clear the sum and the latch, so each new swipe starts
                    // from zero.
                    detectHorizontalDragGestures(
                        onDragEnd = {
                            dragTriggered.value = false
                            totalPullDrag.floatValue = 0f
                        },
                        onDragCancel = {
                            dragTriggered.value = false
                            totalPullDrag.floatValue = 0f
                        },
                        onHorizontalDrag = { change, dragAmount ->
                            totalPullDrag.floatValue += abs(dragAmount)

                            if (!dragTriggered.value && totalPullDrag.floatValue > 100) {
                                // Example: drags of 40, 40 and 30 sum to 110, so the third event
                                // fires; because absolute values are summed, back-and-forth jitter
                                // also counts.
                                dragTriggered.value = true

                                // Direction comes only from the crossing event's dragAmount;
                                // rightward goes back while periodOffset is above -2, else the
                                // latch sets but nothing is sent.
                                if (dragAmount > 0 && scheduleTabState.periodOffset > -2) {
                                    onEvent(CalendarIntent.PreviousPeriod)
                                } else if (dragAmount < 0 && scheduleTabState.periodOffset < 24) {
                                    // Leftward advances only while periodOffset is below 24.
                                    onEvent(CalendarIntent.NextPeriod)
                                }
                            }

                            change.consume()
                        }
                    )
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SchedulePeriodContent(
                state = scheduleTabState,
                navController = navController,
                onEvent = onEvent
            )

            // Fully qualified to call the app.ui composable, not this function; isPreview is fixed
            // to false.
            app.ui.ScheduleTab(
                navController = navController,
                scheduleTabState = scheduleTabState,
                onEvent = onEvent,
                isPreview = false
            )

            // Blank space below the content
            Spacer(
                modifier = Modifier
                    .height(80.dp)
                    .fillMaxWidth()
                    .background(AppTheme.colors.surface)
            )


        }
        // Placed after the Column in the Box so it draws on top, centred at the top edge.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }


}
