/*
 * Renders the details of a recommended pick-up shift and lets the user accept it or go to the
 * decline flow. RecommendedPickUpDetailsScreen lays out a scrolling column: CommitmentContent
 * stacks the header, the weekly schedule grid and, when there are other staff, the also-scheduled
 * list, with ShiftActions below. All display data comes from one CommitmentState, and user actions
 * go out only as CommitmentEvent values or NavController calls. Accepting is two steps: a confirm
 * dialog sends OnAcceptShiftClicked, and when the caller later passes shouldNavigate as true, the
 * screen clears its back stack entries, opens the work list and reports
 * OnShiftAcceptSuccessHandled.
 */
package app.ui.help

import app.dateutil.routeDateFormat
import app.navigation.navigateToCommitmentShiftDecline

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.ShiftOption
import com.pritazo.inspire.features.timpani.domain.enums.ShiftTimeOfDay
import app.theme.AppTheme
import app.ui.showDialog
import app.ui.ProductiveShift
import app.ui.ProductiveShiftRequest
import app.ui.renderStaffList
import app.ui.titleValueRow
import app.timpani.state.CommitmentState
import app.navigation.NavRoute
import app.dateutil.DocumentUtils
import app.dateutil.numericDateLabel
import app.dateutil.toIsoLocalDateOrNull
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.format
import kotlinx.datetime.plus
import com.pritazo.inspire.features.timpani.presentation.compose.events.CommitmentEvent
import worklist.AcceptShiftRequestDto
import app.obretix.ButtonSize
import app.obretix.ButtonStyle
import app.obretix.ObreTix

/**
 * Screen entry point. It reads commitmentState but never changes it; every change is requested
 * through onCommitmentEvent. shouldNavigate is the caller's signal that the accepted shift went
 * through, and it starts the navigation in the LaunchedEffect below.
 */
@Composable
fun RecommendedPickUpDetailsScreen(
    navController: NavController,
    shouldNavigate: Boolean = false,
    commitmentState: CommitmentState,
    onCommitmentEvent: (CommitmentEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // System back goes through navigateUp rather than the default handling. Because enabled is
    // fixed to true, this handler always takes the back press while the screen is composed.
    BackHandler(enabled = true) {
        navigateUp(navController)
    }

    // testTagsAsResourceId on the Scaffold makes the testTag values below, such as
    // TIMPANI_SCREEN_WITH_CONTENT, visible to UI test tools as resource ids. The top bar is a
    // Surface with shadow elevation 2.dp and no content.
    Scaffold(
        modifier = modifier.semantics {
            testTagsAsResourceId = true
        },
        topBar = {
            Surface(shadowElevation = 2.dp) {

            }
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .testTag("TIMPANI_SCREEN_WITH_CONTENT")
                .background(AppTheme.colors.screenBackground)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPadding)
        ) {
            // The content comes first and the actions follow after a weighted Spacer, so the
            // accept and cancel buttons sit after all the cards inside the same scrolling column.
            CommitmentContent(commitmentState, onCommitmentEvent)
            Spacer(Modifier.weight(1f))

            // Only the ShiftOption is passed down, so the accept request can read its
            // shiftOptionId.
            ShiftActions(commitmentState.shiftOption, onCommitmentEvent,navController)
        }
    }
    // Keyed on shouldNavigate, the effect restarts only when that value changes. The body does its
    // work only when the new value is true.
    LaunchedEffect(shouldNavigate) {
        if (shouldNavigate) {
            // The route arguments are rebuilt so they match the path this screen was opened with.
            // startDate comes from the selected commitment. The second argument comes from the
            // shift option's date, not from a commitment end date. Any value that is null or
            // cannot be parsed becomes an empty string.
            val startDate = commitmentState.selectedCommitment?.startDate?.format(routeDateFormat()) ?: ""
            val endDate = commitmentState.shiftOption?.date.toIsoLocalDateOrNull()?.format(routeDateFormat()) ?: ""
            val departmentId = commitmentState.shiftOption?.departmentId ?: ""
            // With inclusive true, this pops this details entry and everything above it. The next
            // call then removes the pick-up options screen, so back from the work list does not
            // return to either one.
            navController.popBackStack(NavRoute.RecommendedPickUpDetailsScreen.buildPath(startDate, endDate, departmentId), true)
            navController.popBackStack(NavRoute.ShiftPickUpOptionsScreen.route, true)
            // popUpTo the options route with saveState, plus restoreState and launchSingleTop,
            // keeps a single work list entry and brings back any state saved for it. The popUpTo
            // only has an effect if the options route is still on the stack after the pop above.
            navController.navigate(NavRoute.WorkListScreen.route) {
                popUpTo(NavRoute.ShiftPickUpOptionsScreen.route) {
                    saveState = true
                    inclusive = true
                }
                restoreState = true
                launchSingleTop = true
            }
            // Sent after the navigation calls so the state owner learns the success has been
            // consumed. Until shouldNavigate changes value, the effect will not run again.
            onCommitmentEvent(CommitmentEvent.OnShiftAcceptSuccessHandled)
        }
    }
}

/**
 * Stacks up to three cards with the same 12.dp top gap, 12.dp corners and card background. The
 * header and schedule cards are always shown. The also-scheduled card is shown only when
 * scheduledStaffList is not empty.
 */
@Composable
fun CommitmentContent(
    commitmentState: CommitmentState,
    onCommitmentEvent: (CommitmentEvent) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground)
        ) {
            // The header card pads only the start edge, so PickUpHeader supplies its own vertical
            // spacing.
            Column(
                modifier = Modifier.padding(start = 12.dp)
            ) {
                PickUpHeader(commitmentState)

            }
        }

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground)
        ) {
            Column(
                modifier = Modifier.padding(vertical = 12.dp)
            ) {
                ScheduleSection(commitmentState = commitmentState)
            }
        }
        if (commitmentState.scheduledStaffList.isNotEmpty()) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground)
            ) {
                Column(
                    modifier = Modifier.padding(vertical = 12.dp)
                ) {
                    AlsoScheduledSection(commitmentState, onCommitmentEvent)
                }
            }
        }
    }
}

/**
 * Draws a one-week grid that begins at the selected commitment's startDate. The shift being
 * offered and the user's existing assignments are placed into their matching day columns, with a
 * legend underneath.
 */
@Composable
fun ScheduleSection(commitmentState: CommitmentState) {
    val shiftOption = commitmentState.shiftOption
    val shiftDate = shiftOption?.date.toIsoLocalDateOrNull()
    val selectedCommitment = commitmentState.selectedCommitment
    val startDate = selectedCommitment?.startDate
    // The range label covers seven days inclusive. For example, a startDate on the 3rd gives an
    // endDate on the 9th. If there is no selected commitment, both labels become empty strings.
    val endDate = selectedCommitment?.startDate?.plus(DatePeriod(days = 6))

    val formattedStartDate = startDate?.numericDateLabel().orEmpty()
    val formattedEndDate = endDate?.numericDateLabel().orEmpty()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
    ) {
        // This heading is a literal string. The date range beside it comes from a string resource.
        Text(
            text = "My Schedule",
            style = AppTheme.typography.body,
            fontSize = 14.sp,
            color = AppTheme.colors.textPrimary,
            modifier = Modifier.padding(end = 10.dp)
        )

        Text(
            text = stringResource(R.string.schedule_range_format, formattedStartDate, formattedEndDate),
            color = AppTheme.colors.textPrimary,
            fontSize = 12.sp,
            style = AppTheme.typography.caption
        )
    }

    // IntrinsicSize.Max on the Row, together with fillMaxHeight on each column, gives all seven
    // day columns the height of the tallest one. Each column is at least 117.dp tall.
    Row(
        modifier = Modifier.height(IntrinsicSize.Max)
    ) {
        // index runs from 1 to 7, so the day offset runs from 0 to 6. Index 1 is startDate and
        // index 7 is startDate plus 6 days, the same day as endDate above. Each of the seven
        // columns takes an equal weight of the width.
        for (index in 1..7) {
            val currentDate = startDate?.plus(DatePeriod(days = index - 1))
            // A plain equality check on nullable dates. If startDate is null and the shift date
            // cannot be parsed, both sides are null and the comparison is true for every column.
            val isShiftDay = currentDate == shiftDate

            Column(
                modifier = Modifier
                    .defaultMinSize(minHeight = 117.dp)
                    .weight(1f)
                    .fillMaxHeight()
                    .border(0.5.dp, AppTheme.colors.borderSubtle)
                    .background(AppTheme.colorTokens.surfaceBackground)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Shows only the day of the month. It is empty when there is no startDate.
                    Text(
                        text = currentDate?.dayOfMonth?.toString().orEmpty(),
                        color = AppTheme.colors.textSecondary,
                        fontSize = 12.sp,
                        fontWeight = AppTheme.typography.label.fontWeight,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.label
                    )
                }
                Column(modifier = Modifier.padding(top = 8.dp)) {
                    // On the matching day, the offered shift is drawn first, above any existing
                    // assignments for that date.
                    if (isShiftDay) {
                        ProductiveShift(
                            modifier = Modifier,
                            textTop = shiftOption?.startTime,
                            textBottom = shiftOption?.endTime
                        )
                    }
                    // The whole assignments list is scanned once per day column. Several
                    // assignments on the same date each add their own block, in list order. If
                    // workListDayDetail or its list is null, nothing is drawn here.
                    commitmentState.workListDayDetail?.assignmentsList?.forEach { assignment ->
                        if (assignment.date == currentDate) {
                            val shiftHours = assignment.shiftHours.orEmpty()
                            // A null shiftHours is passed as an empty string. The result is split
                            // into two parts, shown as the top and bottom lines of the block.
                            val (start, end) = DocumentUtils.splitTimeRange(shiftHours)
                            ProductiveShiftRequest(
                                modifier = Modifier,
                                textTop = start,
                                textBottom = end
                            )
                        }
                    }
                }
            }
        }
    }

    // The legend pairs a screenBackground swatch with the pick-up label and a borderStrong swatch
    // with the scheduled label, separated by 12.dp.
    Row(
        modifier = Modifier
            .padding(top = 12.dp)
            .padding(horizontal = 12.dp)
            .fillMaxWidth(),
    ) {
        InfoRow(
            modifier = Modifier,
            backgroundColor = AppTheme.colors.screenBackground,
            text = stringResource(R.string.bullet_pick_up_shift)
        )

        Spacer(Modifier.width(12.dp))

        InfoRow(
            modifier = Modifier,
            backgroundColor = AppTheme.colors.borderStrong,
            text = stringResource(R.string.bullet_scheduled_shift)
        )
    }

}

/**
 * Fills the header card in order: a title row, a divider, the time row, the date row, role and
 * department, another divider, then the hours text.
 */
@Composable
fun PickUpHeader(commitmentState: CommitmentState) {
    // The Row is fixed at 45.dp. wrapContentHeight then lets the title measure at its own height
    // and centers it vertically inside those 45.dp.
    Row(
        Modifier
            .height(45.dp)
            .wrapContentHeight()
            .fillMaxWidth(),
    ) {
        Text(
            text = "Pick Up Shift Details",
            modifier = Modifier.semantics { testTag = "PICK_UP_SHIFT_ITEM_HEADER" },
            style = AppTheme.typography.title,
            fontSize = 17.sp,
            overflow = TextOverflow.Ellipsis,
            color = AppTheme.colors.textPrimary
        )
    }
    ShiftDivider()
    Row(
        modifier = Modifier
            .padding(top = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_icon_food_dark),
            contentDescription = null,
            tint = AppTheme.colors.iconTint,
            modifier = Modifier.size(16.dp)
        )
        // Both times are inserted through a string template. If shiftOption or a time is null, the
        // word "null" appears in the text.
        Text(
            text = "${commitmentState.shiftOption?.startTime} - ${commitmentState.shiftOption?.endTime}",
            modifier = Modifier.padding(start = 10.dp),
            style = AppTheme.typography.subtitle,
            fontWeight = FontWeight.Bold,
            color = AppTheme.colors.textPrimary
        )
    }
    Row(
        modifier = Modifier
            .padding(top = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.calendar),
            contentDescription = null,
            tint = AppTheme.colors.iconTint,
            modifier = Modifier.size(16.dp)
        )
        // The calendar icon is always drawn. The date text next to it appears only when the shift
        // date parses to a local date.
        commitmentState.shiftOption?.date.toIsoLocalDateOrNull()?.numericDateLabel()?.let {
            Text(
                text = it,
                modifier = Modifier.padding(start = 10.dp),
                style = AppTheme.typography.subtitle,
                color = AppTheme.colors.textPrimary,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    Spacer(modifier = Modifier.height(6.dp))
    // The role row is always shown, with an empty value when it is missing. The department row
    // below is omitted entirely when department is null.
    titleValueRow(
        title = stringResource(R.string.role),
        value = commitmentState.shiftOption?.role.orEmpty()
    )
    Spacer(modifier = Modifier.height(6.dp))
    commitmentState.shiftOption?.department?.let {
        titleValueRow(
            modifier = Modifier.padding(bottom = 12.dp),
            title = stringResource(R.string.department),
            value = it
        )
    }
    ShiftDivider()

    // Fills the hours template with the shift length and the commitment's required hours. Each
    // becomes an empty string when null.
    Text(
        text = stringResource(
            R.string.department_hours_info,
            commitmentState.shiftOption?.shiftLengthHours?.toString().orEmpty(),
            commitmentState.selectedCommitment?.requiredHours?.toString().orEmpty()
        ),
        style = AppTheme.typography.body,
        color = AppTheme.colors.textPrimary,
        modifier = Modifier.padding(vertical = 8.dp)
    )
}

/**
 * Holds the bottom action bar and the accept confirmation dialog. openAcceptDialog is local
 * remembered state, so the dialog is controlled here and not by CommitmentState.
 */
@Composable
fun ShiftActions(shiftOption: ShiftOption?, onCommitmentEvent: (CommitmentEvent) -> Unit, navController: NavController) {
    var openAcceptDialog by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colorTokens.surfaceBackground)
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Cancel sends no event. It only navigates to the decline route.
        OutlinedButton(
            onClick = {
                navController.navigateToCommitmentShiftDecline()
            },
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(top = 16.dp, bottom = 20.dp)
                .imePadding(),
            border = BorderStroke(2.dp, AppTheme.colors.primaryAction),
        ) {
            Text(stringResource(id = R.string.cancel))
        }
        // Accept does not send the request directly. It only opens the confirmation dialog below.
        OutlinedButton(
            onClick = {
                openAcceptDialog = true
            },
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(top = 16.dp, bottom = 20.dp)
                .imePadding(),
            colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.primaryAction),
            border = BorderStroke(2.dp, AppTheme.colors.primaryAction),
        ) {
            Text(stringResource(id = R.string.action_accept))
        }
    }
    if (openAcceptDialog) {
        // Confirming closes the dialog first and then sends the accept request with proceed set to
        // true. The id is taken from shiftOptionId and is null when there is no shift option.
        // Dismissing only closes the dialog.
        showDialog(
            title = stringResource(R.string.accept_shift_help),
            text = stringResource(R.string.accept_dialog_body),
            confirmButtonText = stringResource(R.string.shift_accept_cta),
            dismissButtonText = stringResource(R.string.got_it),
            onConfirm = {
                openAcceptDialog = false
                onCommitmentEvent(
                    CommitmentEvent.OnAcceptShiftClicked(
                        AcceptShiftRequestDto(
                            id = shiftOption?.shiftOptionId,
                            proceed = true
                        )
                    )
                )
            },
            onDismiss = {
                openAcceptDialog = false
            }
        )
    }
}

@Composable
private fun ShiftDivider() {
    HorizontalDivider(
        modifier = Modifier.background(AppTheme.colorTokens.surfaceBackground),
    )
}

/**
 * A legend entry: a 24 by 21 dp swatch filled with backgroundColor, with a 1.dp borderStrong
 * outline, followed by the label text.
 */
@Composable
fun InfoRow(
    modifier: Modifier,
    backgroundColor: Color,
    text: String
) {
    Row(
        modifier = modifier
    ) {
        Box(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = AppTheme.colors.borderStrong,
                    shape = RoundedCornerShape(6.dp)
                )
                .size(24.dp, 21.dp)
                .background(
                    backgroundColor,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(start = 6.dp, end = 6.dp)
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = 4.dp, top = 2.dp),
            fontSize = 12.sp,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.caption
        )
    }
}

/**
 * Header row with a time-of-day segmented control, followed by a divider and the list of other
 * scheduled staff.
 */
@Composable
fun AlsoScheduledSection(
    commitmentState: CommitmentState,
    onCommitmentEvent: (CommitmentEvent) -> Unit
) {
    Row(
        modifier = Modifier
            .padding(start = 12.dp, end = 12.dp, bottom = 4.dp)
            .height(32.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = "Also Scheduled",
            style = AppTheme.typography.body,
            fontSize = 14.sp,
            modifier = Modifier
                .padding(end = 10.dp)
                .weight(0.5f)
                .align(Alignment.CenterVertically),
            color = AppTheme.colors.textPrimary
        )
        // The labels come from a string array, and the chosen position is mapped back by index
        // into ShiftTimeOfDay.entries. The array must follow the enum order. An array longer than
        // the enum would make entries[index] throw.
        val options = stringArrayResource(R.array.shift_time_tab_labels)
        ObreTix(
            controls = options,
            onControlChanged = { index ->
                onCommitmentEvent(
                    CommitmentEvent.OnCommitmentShiftSelectionChange(
                        ShiftTimeOfDay.entries[index]
                    )
                )
            },
            modifier = Modifier.weight(0.5f),
            selectedIndex = commitmentState.shiftSelectionIndex.ordinal,
            size = ButtonSize.Small,
            style = ButtonStyle.TertiaryWhite,
            styleInactive = ButtonStyle.TertiaryWhiteInactive,
            background = AppTheme.colors.segmentedBackground,
            shadow = false
        )
    }
    HorizontalDivider()
    renderStaffList(
        modifier = Modifier,
        scheduledStaffList = commitmentState.scheduledStaffList
    )

}

/**
 * The target of the BackHandler above. It leaves the screen through the NavController's
 * navigateUp.
 */
private fun navigateUp(navController: NavController){
    navController.navigateUp()
}
