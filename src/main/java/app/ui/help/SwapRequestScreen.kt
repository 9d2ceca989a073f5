/*
 * Shows the details of one shift swap request, held in ScheduleTabState.swapRequest, and lets the
 * user withdraw, accept or reject it by sending CalendarIntent events through onEvent.
 * SwapRequestScreen builds the scaffold, adds an info banner for one state, and hands off to
 * SwapStatusCard. SwapStatusCard lays out both shifts through SwapDetailsSection and
 * FromToDetailsItem and picks the action controls from shiftType and canAct. Dialog visibility
 * lives in remembered MutableState<Boolean> values that are changed only through small setter and
 * getter helpers, and each confirm handler closes its dialog before it emits its event. Every way
 * out of the screen sends reset events to the state holder before calling navigateUp.
 */
package app.ui.help

import com.pritazo.inspire.R

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import app.ui.Badge
import app.ui.showDialog
import app.ui.TitleBarWithBack
import app.ui.WithdrawSwapButton

import app.theme.AppTheme as HcaTheme

import app.dateutil.formatDateWithOrdinal

import app.veldetro.swaps.AcceptSwapRequestDto
import app.veldetro.swaps.RejectSwapRequestDto

import app.timpani.state.ScheduleTabState

import com.pritazo.inspire.features.timpani.domain.FromToDetails
import com.pritazo.inspire.features.timpani.domain.SwapDetails
import com.pritazo.inspire.features.timpani.domain.enums.ShiftType

import timpani.events.CalendarIntent

/**
 * Reads the request from scheduleTabState on every recomposition, so the screen follows each new
 * state the holder publishes. canAct defaults to false, which hides every withdraw, accept and
 * reject control inside SwapStatusCard.
 */
@Suppress("ModifierNotUsedAtRoot", "LongMethod")
@Composable
fun SwapRequestScreen(
    navController: NavController,
    canAct: Boolean = false,
    scheduleTabState: ScheduleTabState,
    onEvent: (CalendarIntent) -> Unit,
) {
    val details = scheduleTabState.swapRequest
    // When there is no request, shiftType falls back to NotSet and matches none of the branches
    // below, so only the title bar and an empty column are drawn.
    val shiftType = details?.shiftType ?: ShiftType.NotSet
    // Stays remembered across recompositions but is written only by the effect below and is never
    // reset by the dialog's own button.
    val dialogState = remember { mutableStateOf(false) }
    // Keyed on swapRequestResolved, so the effect reruns only when that flag changes value and
    // copies the new value into dialogState: a change to true shows the unavailable dialog and a
    // change to false hides it.
    LaunchedEffect(scheduleTabState.swapRequestResolved) {
        setDialogOpen(dialogState, scheduleTabState.swapRequestResolved)
    }
    // Replaces the default back pop so that system back runs the same reset-then-navigate sequence
    // as the title bar's back arrow.
    BackHandler(enabled = true) {
        navigateBackAndDismiss(navController, onEvent)
    }
    // testTagsAsResourceId set at the scaffold root exposes the testTag values of all descendants,
    // including the accept and reject tags, as resource IDs to UI automation tools.
    Scaffold(
        modifier = Modifier.semantics { applyTestTags() },
        topBar = {
            TitleBarWithBack(
                modifier = Modifier.background(HcaTheme.colorTokens.o()),
                titleText = stringResource(R.string.swap_request_title)
            ) {
                navigateBackAndDismiss(navController, onEvent)
            }
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .background(HcaTheme.colors.s())
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            // The banner appears only in the manager-pending state, and the let is there because
            // SwapDetailsCard needs a non-null SwapDetails.
            if (shiftType == ShiftType.SwapRequestPendingManager) {
                scheduleTabState.swapRequest?.let {
                    SwapDetailsCard(
                        details = it,
                    )
                }
            }

            // flat = false gives the card rounded 12dp corners and 1dp elevation, in place of the
            // square, shadowless look.
            SwapStatusCard(
                modifier = Modifier,
                scheduleTabState = scheduleTabState,
                shiftType = shiftType,
                canAct = canAct,
                flat = false,
                navController = navController,
                onEvent = onEvent
            )
        }
    }

    // Drawn after the scaffold so it sits above the content. Its single button resets the
    // availability flag and leaves the screen without touching dialogState.
    if (isDialogOpen(dialogState)) {
        showDialog(
            title = stringResource(id = R.string.unavailable_swap_title),
            text = stringResource(id = R.string.unavailable_swap_text),
            confirmButtonText = stringResource(id = R.string.close),
            onConfirm = { closeDialogAndNavigateUp(onEvent, navController) }
        )
    }

}

/**
 * Draws nothing when swapRequest is null. Otherwise it always shows the details, then adds a
 * withdraw button for OutgoingSwapRequestPendingPeer or accept and reject buttons for
 * IncomingSwapRequestPendingPeer, but only when canAct is true. Every other shiftType gets details
 * only. flat picks a corner radius of 0 or 12dp and an elevation of 0 or 1dp.
 */
@Composable
fun SwapStatusCard(
    modifier: Modifier,
    scheduleTabState: ScheduleTabState,
    shiftType: ShiftType,
    canAct: Boolean,
    flat: Boolean = false,
    navController: NavController,
    onEvent: (CalendarIntent) -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        scheduleTabState.swapRequest?.let {
            Card(
                shape = RoundedCornerShape(if (flat) 0.dp else 12.dp),
                colors = CardDefaults.cardColors(containerColor = HcaTheme.colors.k0()),
                elevation = CardDefaults.cardElevation(defaultElevation = if (flat) 0.dp else 1.dp),
                modifier = Modifier.fillMaxWidth()
            ) {
                Column(modifier = Modifier.background(HcaTheme.colorTokens.o())) {
                    SwapDetailsSection(scheduleTabState = scheduleTabState)
                    if (shiftType == ShiftType.OutgoingSwapRequestPendingPeer) {
                        if (canAct) {
                            // The !! depends on the enclosing let, which already checked
                            // swapRequest in this same composition. The id itself may still be
                            // null and is handled in the callback.
                            val swapId = scheduleTabState.swapRequest!!.id
                            WithdrawSwapButton(
                                Modifier.padding(horizontal = 16.dp),
                                R.string.withdraw_swap_request_title,
                                R.string.withdraw_swap_request_button
                            ) {
                                // With a null id the withdraw callback does nothing. Otherwise it
                                // sends the id together with the current route, which is null when
                                // there is no current destination.
                                swapId?.let {
                                    onEvent(
                                        CalendarIntent.OnWithdrawSwapRequestClicked(
                                            it,
                                            navController.currentDestination?.route
                                        )
                                    )
                                }
                            }
                            Spacer(Modifier.height(16.dp))
                        }
                    } else if (shiftType == ShiftType.IncomingSwapRequestPendingPeer) {
                        if (canAct) {
                            Spacer(Modifier.height(8.dp))
                            // Passes the id through even when it is null, because confirmAccept
                            // and confirmReject skip their events in that case.
                            SwapActionButtons(Modifier, scheduleTabState.swapRequest!!.id, onEvent, navController)
                            Spacer(Modifier.height(16.dp))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lists the user's current shift (from) first, with a badge, and then the other shift (to). Either
 * block is left out when its side is null.
 */
@Composable
private fun SwapDetailsSection(
    modifier: Modifier = Modifier,
    scheduleTabState: ScheduleTabState,
) {
    Column(modifier = modifier.padding(start = 16.dp, top = 16.dp, end = 10.dp, bottom = 16.dp)) {
        scheduleTabState.swapRequest?.let { details ->
            details.from?.let {
                // The current shift is listed first
                InfoMessage(text = stringResource(R.string.outgoing_swap_staff))
                Spacer(modifier = Modifier.height(3.dp))

                Badge(
                    text = "Your Current Shift",
                    backgroundColor = HcaTheme.colors.Y(),
                    textColor = HcaTheme.colors.P()
                )

                Spacer(modifier = Modifier.height(10.dp))

                FromToDetailsItem(it)

                // This 24dp gap belongs to the from block, so it still appears when there is no to
                // block after it.
                Spacer(modifier = Modifier.height(24.dp))
            }

            details.to?.let {
                InfoMessage(text = stringResource(R.string.incoming_swap_staff))
                FromToDetailsItem(it)
            }
        }
    }
}

/**
 * Banner with an info icon. Incoming requests get a fixed message, and outgoing ones put the
 * counterpart's name from details.to into the string. If to or its name is null, the outgoing
 * branch shows only the icon.
 */
@Composable
private fun SwapDetailsCard(
    modifier: Modifier = Modifier,
    details: SwapDetails,
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = HcaTheme.colors.k0()),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 18.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_info_24),
                contentDescription = stringResource(R.string.info_icon_description),
                modifier = Modifier.width(24.dp).height(24.dp),
                tint = HcaTheme.colors.V()
            )

            if (details.isIncoming) {
                Text(
                    text = stringResource(R.string.shift_involved_incoming_swap_request),
                    color = HcaTheme.colors.Q(),
                    style = HcaTheme.typography.f()
                )
            } else {
                details.to?.name?.let { name ->
                    Text(
                        text = stringResource(R.string.shift_involved_outgoing_swap_request, name),
                        color = HcaTheme.colors.Q(),
                        style = HcaTheme.typography.f()
                    )
                }
            }
        }
    }
    // Emitted outside the Card, so it adds 12dp to the parent column between this banner and the
    // status card.
    Spacer(modifier = Modifier.height(12.dp))
}

/**
 * Unlike navigateBackAndDismiss, sends no OnClearSwapRequest. It only resets the availability
 * flag, and it does so before navigating.
 */
private fun closeDialogAndNavigateUp(onEvent: (CalendarIntent) -> Unit, navController: NavController) {
    onEvent(CalendarIntent.OnSwapRequestNoLongerAvailable(false))
    navController.navigateUp()
}

/**
 * Thin wrapper over MutableState.value, and writing it recomposes whatever reads the flag through
 * isDialogOpen.
 */
private fun setDialogOpen(dialogOpen: MutableState<Boolean>, value: Boolean) {
    dialogOpen.value = value
}

private fun isDialogOpen(dialogOpen: MutableState<Boolean>) = dialogOpen.value

/**
 * Clears the held request and resets the availability flag before popping, so both are reset by
 * the time the previous destination shows. Used by both system back and the title bar arrow.
 */
private fun navigateBackAndDismiss(navController: NavController, onEvent: (CalendarIntent) -> Unit) {
    onEvent(CalendarIntent.OnClearSwapRequest)
    onEvent(CalendarIntent.OnSwapRequestNoLongerAvailable(false))
    navController.navigateUp()
}

/**
 * Applied once at the scaffold root, and this one flag covers every testTag in the screen.
 */
private fun SemanticsPropertyReceiver.applyTestTags() {
    this.testTagsAsResourceId = true
}

/**
 * Every caller gets the same icon and content description, and only the text changes. The Row's
 * 6dp spacing plus the Text's 6dp start padding leaves 12dp between icon and text. The trailing
 * 8dp spacer goes into the caller's column, outside the Row.
 */
@Composable
private fun InfoMessage(
    text: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.padding(bottom = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Start)// Align text to the left, along with the icon
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_cancel_24_inspire),
            contentDescription = stringResource(R.string.outgoing_swap_staff_icon_description),
            modifier = Modifier.width(24.dp).height(24.dp),
            tint = HcaTheme.colors.V()
        )
        Text(
            text = text,
            color = HcaTheme.colors.V(),
            style = HcaTheme.typography.f(),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(start = 6.dp)
        )
    }
    Spacer(modifier = Modifier.height(8.dp))
}

/**
 * Shows fields in a fixed order: hours, optional name, optional date line, a
 * staff/role/proficiency row, optional FTE, facility and department. Each optional block carries
 * its own leading 8dp spacer, so a missing field leaves no extra gap.
 */
@Composable
private fun FromToDetailsItem(
    details: FromToDetails,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // shiftHours is turned into text with toString, so how it looks depends entirely on its
        // type.
        Text(
            text = details.shiftHours.toString(),
            color = HcaTheme.colors.Q(),
            style = HcaTheme.typography.k(),
        )

        details.name?.let { name ->
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = name,
                color = HcaTheme.colors.Q(),
                style = HcaTheme.typography.b(),
            )
        }

        details.date?.let { date ->
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = stringResource(id = R.string.timpani_start_date_prompt),
                    color = HcaTheme.colors.Q(),
                    style = HcaTheme.typography.e(),
                )
                // Joins the ordinal-formatted date and shiftDayNight with a comma and a space, and
                // this line appears only when date is non-null.
                Text(
                    text = "${formatDateWithOrdinal(date)}, ${details.shiftDayNight}",
                    color = HcaTheme.colors.Q(),
                    style = HcaTheme.typography.f(),
                    modifier = Modifier.padding(start = 4.dp)
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))
        // Three label-value pairs share one row that does not wrap. Each label after the first
        // gets 12dp of start padding to keep the pairs apart.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(id = R.string.swap_details_staff_label),
                color = HcaTheme.colors.Q(),
                style = HcaTheme.typography.e(),
            )
            Text(
                text = details.staffType,
                color = HcaTheme.colors.Q(),
                style = HcaTheme.typography.f(),
                modifier = Modifier.padding(start = 4.dp)
            )
            Text(
                text = stringResource(id = R.string.swap_details_role_label),
                color = HcaTheme.colors.Q(),
                style = HcaTheme.typography.e(),
                modifier = Modifier.padding(start = 12.dp)
            )
            Text(
                text = details.role,
                color = HcaTheme.colors.Q(),
                style = HcaTheme.typography.f(),
                modifier = Modifier.padding(start = 4.dp)
            )
            Text(
                text = stringResource(id = R.string.swap_details_proficiency_label),
                color = HcaTheme.colors.Q(),
                style = HcaTheme.typography.e(),
                modifier = Modifier.padding(start = 12.dp)
            )
            Text(
                text = details.staffProficiency,
                color = HcaTheme.colors.Q(),
                style = HcaTheme.typography.f(),
                modifier = Modifier.padding(start = 4.dp)
            )
        }

        // The FTE row is drawn only when afterSwapFTE is non-null, using a literal label instead
        // of a string resource.
        details.afterSwapFTE?.let { afterSwapFTE ->
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "FTE Ratio After Swap:",
                    color = HcaTheme.colors.Q(),
                    style = HcaTheme.typography.e(),
                )
                Text(
                    text = afterSwapFTE,
                    color = HcaTheme.colors.Q(),
                    style = HcaTheme.typography.f(),
                    modifier = Modifier.padding(start = 4.dp)
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(id = R.string.swap_details_facility_label),
                color = HcaTheme.colors.Q(),
                style = HcaTheme.typography.e(),
            )
            Text(
                text = details.facility,
                color = HcaTheme.colors.Q(),
                style = HcaTheme.typography.f(),
                modifier = Modifier.padding(start = 4.dp)
            )
        }

        Spacer(modifier = Modifier.height(8.dp))
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(id = R.string.swap_details_department_label),
                color = HcaTheme.colors.Q(),
                style = HcaTheme.typography.e(),
            )
            Text(
                text = details.department,
                color = HcaTheme.colors.Q(),
                style = HcaTheme.typography.f(),
                modifier = Modifier.padding(start = 4.dp)
            )
        }
    }
}

/**
 * Each button only opens its own confirmation dialog, and the intent is sent from that dialog's
 * confirm action. Both flags are remembered in this composable, so they reset to closed whenever
 * it leaves composition, for example when canAct or shiftType changes in the caller.
 */
@Composable
private fun SwapActionButtons(
    modifier: Modifier = Modifier,
    swapId: String?,
    onEvent: (CalendarIntent) -> Unit,
    navController: NavController,
) {
    val openRejectDialog = remember { mutableStateOf(false) }
    val openAcceptDialog = remember { mutableStateOf(false) }
    // The row builds its own modifier and the modifier parameter is applied to each button
    // instead, so a caller's modifier affects both buttons.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.End
    ) {
        // The reject button uses the k0 container color and the accept button uses f0, and each
        // gets its own test tag through semantics.
        Button(
            onClick = {
                setRejectDialogOpen(openRejectDialog, true)
            },
            modifier = modifier.semantics { applyRejectTestTag() },
            colors = ButtonDefaults.buttonColors(containerColor = HcaTheme.colors.k0())
        ) {
            Text(text = stringResource(id = R.string.reject_swap_confirm_button))
        }
        Spacer(modifier = Modifier.width(8.dp))
        Button(
            onClick = {
                setAcceptDialogOpen(openAcceptDialog, true)
            },
            modifier = modifier.semantics { applyAcceptTestTag() },
            colors = ButtonDefaults.buttonColors(containerColor = HcaTheme.colors.f0())
        ) {
            Text(text = stringResource(id = R.string.accept_swap_confirm_positive))
        }
    }

    // Confirm sends the accept intent through confirmAccept, and dismiss only closes the dialog.
    if (isAcceptDialogOpen(openAcceptDialog)) {
        showDialog(
            title = stringResource(id = R.string.accept_swap_confirm_title),
            text = stringResource(id = R.string.accept_swap_confirm_text),
            dismissButtonText = stringResource(id = R.string.accept_swap_confirm_negative),
            confirmButtonText = stringResource(id = R.string.accept_swap_confirm_positive),
            onConfirm = { confirmAccept(swapId, openAcceptDialog, onEvent, navController) },
            onDismiss = { dismissAcceptDialog(openAcceptDialog) }
        )
    }

    // Uses the accept dialog's negative string as its dismiss label, and confirm goes through
    // confirmReject.
    if (isRejectDialogOpen(openRejectDialog)) {
        showDialog(
            title = stringResource(id = R.string.reject_swap_confirm_title),
            text = stringResource(id = R.string.reject_swap_confirm_text),
            dismissButtonText = stringResource(id = R.string.accept_swap_confirm_negative),
            confirmButtonText = stringResource(id = R.string.reject_swap_confirm_button),
            onConfirm = { confirmReject(swapId, openRejectDialog, onEvent, navController) },
            onDismiss = { dismissRejectDialog(openRejectDialog) }
        )
    }
}

/**
 * A fixed tag string that shows up as a resource ID because testTagsAsResourceId is set at the
 * scaffold root.
 */
private fun SemanticsPropertyReceiver.applyRejectTestTag() {
    this.testTag = "REJECT_SWAP_REQUEST_BUTTON"
}

private fun setRejectDialogOpen(openRejectDialog: MutableState<Boolean>, value: Boolean) {
    openRejectDialog.value = value
}

private fun SemanticsPropertyReceiver.applyAcceptTestTag() {
    this.testTag = "ACCEPT_SWAP_REQUEST_BUTTON"
}

private fun setAcceptDialogOpen(openAcceptDialog: MutableState<Boolean>, value: Boolean) {
    openAcceptDialog.value = value
}

private fun isRejectDialogOpen(openRejectDialog: MutableState<Boolean>) = openRejectDialog.value

private fun isAcceptDialogOpen(openAcceptDialog: MutableState<Boolean>) = openAcceptDialog.value

/**
 * Closes the dialog first, so it closes even when swapId is null and no event goes out. The DTO
 * carries a fixed edit reason, and the route is read when the user confirms, not when the dialog
 * opened.
 */
private fun confirmAccept(
    swapId: String?,
    openAcceptDialog: MutableState<Boolean>,
    onEvent: (CalendarIntent) -> Unit,
    navController: NavController,
) {
    setAcceptDialogOpen(openAcceptDialog, false)
    swapId?.let {
        onEvent(
            CalendarIntent.OnAcceptSwapRequestClicked(
                AcceptSwapRequestDto(
                    editReason = "Staff Swapped Shift",
                    swapId = it,
                ), navController.currentDestination?.route
            )
        )
    }
}

/**
 * Only closes the dialog, and no intent is sent.
 */
private fun dismissAcceptDialog(openAcceptDialog: MutableState<Boolean>) {
    setAcceptDialogOpen(openAcceptDialog, false)
}

/**
 * Mirrors confirmAccept: the dialog closes before the null check on swapId, and the reject DTO
 * carries its own fixed edit reason plus the route at confirm time.
 */
private fun confirmReject(
    swapId: String?,
    openRejectDialog: MutableState<Boolean>,
    onEvent: (CalendarIntent) -> Unit,
    navController: NavController,
) {
    setRejectDialogOpen(openRejectDialog, false)
    swapId?.let {
        onEvent(
            CalendarIntent.OnRejectSwapRequestClicked(
                RejectSwapRequestDto(
                    editReason = "Peer Rejected",
                    swapId = it,
                ),
                navController.currentDestination?.route
            )
        )
    }
}

/**
 * Only closes the reject dialog, leaving the request untouched.
 */
private fun dismissRejectDialog(openRejectDialog: MutableState<Boolean>) {
    setRejectDialogOpen(openRejectDialog, false)
}
