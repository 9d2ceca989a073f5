/*
 * Builds the screen where a user prepares a shift change request, either a swap with a colleague
 * or a move to other dates, and then confirms and submits it. Request data comes in through
 * SwapRequestState and ScheduleTabState, and every user action goes back out as a SwapRequestEvent
 * or CalendarIntent through the callbacks, so the screen keeps no request data of its own. Its
 * only local state is two remembered flags, one for the submit confirmation and one for the leave
 * confirmation. The selected request type chooses the footer label, whether the footer is enabled,
 * the dialog text, the submit event and the body content below the type options.
 */
package app.selvilin.ui

import app.dateutil.getTitleDateFormat

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.dateutil.DateFormatter
import app.review.OptionList
import app.timpani.state.ScheduleTabState
import app.timpani.state.SwapRequestState
import app.theme.AppTheme
import app.ui.ContentScaffold
import app.ui.showDialog
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import com.pritazo.inspire.features.timpani.domain.enums.ShiftChangeRequestType
import com.pritazo.inspire.support.RouteStack
import timpani.events.CalendarIntent
import timpani.events.SwapRequestEvent

/**
 * Hosts the request form inside ContentScaffold. Toolbar back and system back share handleBack, so
 * both follow the same leave-or-ask rule.
 */
@Composable
fun SelviLinContent(
    modifier: Modifier = Modifier,
    navController: NavController,
    swapRequestState: SwapRequestState,
    scheduleTabState: ScheduleTabState,
    userState: TimpaniUser,
    onSwapRequestEvent: (SwapRequestEvent) -> Unit,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
) {
    // Uses remember rather than rememberSaveable, so an open dialog survives recomposition but not
    // the recreation of the activity.
    val showExitDialog = remember { mutableStateOf(false) }
    val showSubmitDialog = remember { mutableStateOf(false) }

    // Leaves right away when nothing was entered, otherwise asks before discarding the request.
    val handleBack: () -> Unit = {
        if (swapRequestState.shiftChangeRequest.dayDates.isEmpty() &&
            swapRequestState.shiftChangeRequest.nightDates.isEmpty() &&
            swapRequestState.swapRequest.selectedDate == null &&
            swapRequestState.swapRequest.staffMemberShiftId.isEmpty()
        ) {
            // Both exit paths call navigateUp and then RouteStack.pop, so the app's own route
            // stack stays in step with the NavController.
            navController.navigateUp()
            RouteStack.pop()
        } else {
            showExitDialog.value = true
        }
    }

    // The handler is always enabled, so every system back press runs handleBack instead of popping
    // the NavController directly.
    BackHandler(true) { handleBack() }

    ContentScaffold(
        modifier = modifier.background(color = AppTheme.colors.screenBackground),
        titleText = stringResource(id = R.string.str_shift_swap_request_schedule),
        navController = navController,
        containerColor = AppTheme.colorTokens.surface,
        titleContent = { swapRequestHeader(scheduleTabState) },
        onBackClick = handleBack,
        // The request content stacks the type options, then the swap calendar and colleagues or the
        // move dates, below one another; the screen scrolls to reach them.
        scrollable = true,
        imeAwareBar = true,
        secondaryText = if (swapRequestState.shiftChangeRequestType == ShiftChangeRequestType.Move) {
            // Only Move gets the move label; a Swap type or a null type falls through to the swap
            // label.
            stringResource(id = R.string.str_shift_swap_request_move)
        } else {
            stringResource(id = R.string.str_shift_swap_request_swap)
        },
        // ContentScaffold's isLoading is the enabled flag of its footer button.
        isLoading = if (swapRequestState.shiftChangeRequestType == ShiftChangeRequestType.Move) {
            // A move needs at least one chosen date of either kind. For example, no day dates and
            // one night date gives true.
            swapRequestState.shiftChangeRequest.dayDates.isNotEmpty() ||
                swapRequestState.shiftChangeRequest.nightDates.isNotEmpty()
        } else {
            // This branch also covers a null type, so without a chosen type the result rests on
            // hasValidSelection.
            swapRequestState.hasValidSelection()
        },
        onNextClick = { showSubmitDialog.value = true },
        onFooterClick = {},
        showFooter = true,
        extraText = stringResource(id = R.string.str_shift_swap_request_description),
    ) {
        SwapRequestContent(
            swapRequestState = swapRequestState,
            scheduleTabState = scheduleTabState,
            timpaniUserState = userState,
            onSwapRequestEvent = onSwapRequestEvent,
            onScheduleTabEvent = onScheduleTabEvent,
        )

        // onNextClick sets this flag; the confirm and dismiss callbacks clear it.
        if (showSubmitDialog.value) {
            showDialog(
                title = if (swapRequestState.shiftChangeRequestType == ShiftChangeRequestType.Move) {
                    stringResource(id = R.string.str_confirm_move_title)
                } else {
                    stringResource(id = R.string.str_confirm_swap_title)
                },
                text = if (swapRequestState.shiftChangeRequestType == ShiftChangeRequestType.Swap) {
                    stringResource(id = R.string.str_confirm_swap_body)
                } else {
                    null
                },
                confirmButtonText = stringResource(id = R.string.str_leave_button_negative_text),
                dismissButtonText = stringResource(id = R.string.cancel),
                onConfirm = {
                    showSubmitDialog.value = false
                    onSwapRequestEvent(
                        SwapRequestEvent.OnSendAnalyticsEvent("request_change", "submit_request_submit"),
                    )
                    if (swapRequestState.shiftChangeRequestType == ShiftChangeRequestType.Move) {
                        onSwapRequestEvent(SwapRequestEvent.SubmitShiftMoveRequest)
                    } else {
                        onSwapRequestEvent(SwapRequestEvent.OnSelviLinSubmitRequest)
                    }
                },
                onDismiss = {
                    showSubmitDialog.value = false
                },
            )
        }

        // Opens only from handleBack, when some dates, a selected date or a staff shift id have
        // already been entered. Confirming leaves the same way as the empty case; dismissing keeps
        // the user on the screen with the entries untouched.
        if (showExitDialog.value) {
            showDialog(
                title = stringResource(id = R.string.str_leave_title),
                text = stringResource(id = R.string.str_leave_body),
                confirmButtonText = stringResource(id = R.string.str_leave_button_negative_text),
                dismissButtonText = stringResource(id = R.string.str_leave_button_positive_text),
                onConfirm = {
                    showExitDialog.value = false
                    navController.navigateUp()
                    RouteStack.pop()
                },
                onDismiss = {
                    showExitDialog.value = false
                },
            )
        }
    }
}

/**
 * Shows the schedule's selected date, formatted with the title date format, as a sub-header. When
 * no date is selected it returns before emitting anything, so the title bar gets no sub-header
 * line.
 */
@Composable
private fun swapRequestHeader(
    scheduleTabState: ScheduleTabState,
) {
    val title = scheduleTabState.selectedDate?.let {
        DateFormatter.format(it, getTitleDateFormat())
    } ?: return
    Text(
        modifier = Modifier.semantics { testTag = "TITLE_BAR_SUB_HEADER" },
        text = title,
        style = AppTheme.typography.body,
        color = AppTheme.colorTokens.textPrimary,
    )
}

/**
 * Lays out the request title, the Swap/Move option list, and then the body for the chosen type.
 * With no type chosen, only the title and options appear.
 */
@Composable
private fun SwapRequestContent(
    swapRequestState: SwapRequestState,
    scheduleTabState: ScheduleTabState,
    timpaniUserState: TimpaniUser,
    onSwapRequestEvent: (SwapRequestEvent) -> Unit,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                AppTheme.colorTokens.surface,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier.padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                text = stringResource(id = R.string.str_request_title),
                color = AppTheme.colorTokens.textPrimary,
                style = AppTheme.typography.title,
                fontSize = 17.sp,
            )

            // Each row is a request type's value string, and a tapped string is mapped back to its
            // enum. Any other string matches neither when branch and sends nothing. selectedOption
            // is null until a type is chosen, so no row shows as selected then.
            OptionList(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, end = 16.dp, top = 12.dp),
                rowList = listOf(ShiftChangeRequestType.Swap.value, ShiftChangeRequestType.Move.value),
                iconList = listOf(
                    R.drawable.ic_swap,
                    R.drawable.ic_move,
                ),
                selectedOption = swapRequestState.shiftChangeRequestType?.value,
                onOptionSelected = { value ->
                    when (value) {
                        ShiftChangeRequestType.Swap.value -> {
                            onSwapRequestEvent(
                                SwapRequestEvent.OnShiftChangeTypeSelected(
                                    type = ShiftChangeRequestType.Swap,
                                ),
                            )
                        }

                        ShiftChangeRequestType.Move.value -> {
                            onSwapRequestEvent(
                                SwapRequestEvent.OnShiftChangeTypeSelected(
                                    type = ShiftChangeRequestType.Move,
                                ),
                            )
                        }
                    }
                },
            )

            if (swapRequestState.shiftChangeRequestType == ShiftChangeRequestType.Move) {
                // With no shiftMove in the state, the move counts as allowed, but both date checks
                // below then count as empty.
                val canMoveRequest = swapRequestState.shiftMove?.canMove ?: true
                // Despite its name, this flag is true when the day dates are null or empty; the
                // next line works the same way for night dates.
                val preferredDayDates = swapRequestState.shiftMove?.dayDates.isNullOrEmpty()
                val preferredNightDates = swapRequestState.shiftMove?.nightDates.isNullOrEmpty()

                // The move picker shows only when moving is allowed and at least one list has
                // dates. For example, a null shiftMove gives canMove true but both lists empty, so
                // the disabled message shows instead. This call, with its modifier argument,
                // resolves to a different SwapRequestContent overload than the private function it
                // sits in.
                if (canMoveRequest && (!preferredDayDates || !preferredNightDates)) {
                    SwapRequestContent(
                        modifier = Modifier.padding(16.dp),
                        swapRequestState = swapRequestState,
                        onSwapRequestEvent = onSwapRequestEvent,
                    )
                } else {
                    TitleBar(
                        modifier = Modifier.padding(start = 16.dp, top = 40.dp, end = 16.dp),
                        titleText = stringResource(id = R.string.str_move_title_disabled),
                        descriptionText = stringResource(id = R.string.str_move_message_disabled),
                    )
                }
            }

            // The Move and Swap checks are separate ifs on one value, so at most one body shows
            // and a null type shows neither.
            if (swapRequestState.shiftChangeRequestType == ShiftChangeRequestType.Swap) {
                // A missing selviLin counts as allowed, so the shift list shows until the state
                // says otherwise.
                val canSwapRequest = swapRequestState.selviLin?.canSwap ?: true
                if (!canSwapRequest) {
                    TitleBar(
                        modifier = Modifier.padding(top = 40.dp),
                        titleText = stringResource(id = R.string.str_swap_title_disabled),
                        descriptionText = stringResource(id = R.string.str_swap_message_disabled),
                    )
                } else {
                    // The qualified name selects the SwapRequestContent in app.schedule.swap and
                    // not this private function of the same name. That version gets the schedule
                    // and user state along with both callbacks.
                    app.schedule.swap.SwapRequestContent(
                        swapRequestState = swapRequestState,
                        scheduleTabState = scheduleTabState,
                        userState = timpaniUserState,
                        onSwapRequestEvent = onSwapRequestEvent,
                        onScheduleTabEvent = onScheduleTabEvent,
                    )
                }
            }
        }
    }
}

/**
 * Shows a bold, centered title over a smaller, centered secondary description. It is used here for
 * the disabled move and swap messages. The caller's modifier sets the outer padding, and the title
 * carries the TITLE_BAR_WELCOME_MESSAGE test tag.
 */
@Composable
fun TitleBar(
    modifier: Modifier,
    titleText: String,
    descriptionText: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier
                .semantics { testTag = "TITLE_BAR_WELCOME_MESSAGE" }
                .fillMaxWidth(),
            text = titleText,
            color = AppTheme.colorTokens.textPrimary,
            style = AppTheme.typography.title,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Text(
            modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
            text = descriptionText,
            color = AppTheme.colorTokens.textSecondary,
            style = AppTheme.typography.body,
            fontSize = 15.sp,
            textAlign = TextAlign.Center,
        )
    }
}
