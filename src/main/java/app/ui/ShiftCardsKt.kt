/*
 * Renders one calendar day's shift card in Compose from optional shift, request, pickup and swap
 * data, with extra swap cards stacked below it. ShiftCard first works out a single ShiftType and a
 * single chosen swap from its inputs, where later rules override earlier ones, and splits the
 * swaps into incoming and outgoing lists. Those derived values then decide the card colours,
 * header text, detail rows, click targets and whether a withdraw button appears. User actions go
 * out as CalendarIntent values through onEvent, usually followed by a NavController navigation,
 * and the private helpers here pair each intent with its navigation step. A remembered Boolean
 * state opens the incentive information bottom sheet from a row inside the card, and the sheet's
 * callbacks close it again.
 */
package app.ui

import app.navigation.navigateToSwapRequest
import app.navigation.navigateToScheduleTab

import com.pritazo.inspire.R

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.theme.AppTheme
import timpani.events.CalendarIntent
import kotlinx.datetime.LocalDate
import com.pritazo.inspire.features.timpani.domain.PickupDetails
import com.pritazo.inspire.features.timpani.domain.RequestDetails
import com.pritazo.inspire.features.timpani.domain.ShiftDetails
import com.pritazo.inspire.features.timpani.domain.SwapDetails
import com.pritazo.inspire.features.timpani.domain.TimpaniUserFlags
import com.pritazo.inspire.features.timpani.domain.enums.ShiftType

/**
 * Reads the sheet flag through MutableState.value, so calling this during composition makes the
 * caller recompose when the flag changes.
 */
private fun isInformationSheetVisible(state: MutableState<Boolean>): Boolean = state.value

/**
 * The one place the sheet flag is written; the show, dismiss and close helpers all go through it,
 * and each write schedules recomposition of whatever read the flag.
 */
private fun setInformationSheetVisible(
    state: MutableState<Boolean>,
    isVisible: Boolean,
) {
    state.value = isVisible
}

/**
 * Hides the sheet; ShiftCard wires this to the sheet's button callback.
 */
private fun dismissInformationSheet(state: MutableState<Boolean>) = setInformationSheetVisible(state, false)

/**
 * Also hides the sheet by delegating to dismissInformationSheet; ShiftCard wires this to the
 * sheet's dismiss request.
 */
private fun closeInformationSheet(state: MutableState<Boolean>) = dismissInformationSheet(state)

/**
 * Opens the sheet; called from the clickable incentive info row inside the card.
 */
private fun showInformationSheet(state: MutableState<Boolean>) = setInformationSheetVisible(state, true)

/**
 * Sends the schedule-tab intent with index 1 first and only then pops the back stack, so the
 * intent is dispatched while this destination is still the current one.
 */
private fun selectTabAndNavigateUp(
    onEvent: (CalendarIntent) -> Unit,
    navController: NavController,
) {
    onEvent(CalendarIntent.OnUpdateScheduleTab(1))
    navController.navigateUp()
}

/**
 * Chooses one of three withdraw intents, checked in this order: a null requestId sends nothing,
 * isOpenShiftRequest wins over isSwap, and the shift-request intent is the fallback. A pickup
 * withdrawal also needs a date, so a null date sends nothing at all. For example, requestId "r1"
 * with isOpenShiftRequest false and isSwap true sends OnWithdrawSwapRequestClicked("r1", route),
 * where route is the current destination's route and may be null.
 */
private fun onWithdrawClick(
    requestId: String?,
    isOpenShiftRequest: Boolean,
    date: LocalDate?,
    isSwap: Boolean,
    onEvent: (CalendarIntent) -> Unit,
    navController: NavController,
) {
    if (requestId != null) {
        if (isOpenShiftRequest) {
            if (date != null) onEvent(CalendarIntent.OnWithdrawPickupRequestClicked(date, requestId))
        } else if (isSwap) {
            onEvent(
                CalendarIntent.OnWithdrawSwapRequestClicked(
                    requestId,
                    navController.currentDestination?.route,
                ),
            )
        } else {
            onEvent(CalendarIntent.OnWithdrawShiftRequestClicked(requestId))
        }
    }
}

/**
 * Handles a tap on a card that stands for a single swap: the chosen swap is sent to the handler
 * first, then the swap request screen is opened.
 */
private fun onSingleSwapClick(
    onEvent: (CalendarIntent) -> Unit,
    swap: SwapDetails,
    navController: NavController,
) {
    onEvent(CalendarIntent.OnSelviLinRequestClicked(swap))
    navController.navigateToSwapRequest()
}

/**
 * Handles a tap when several swaps share one card: the whole list is sent, then the app moves to
 * the schedule tab instead of opening a single swap.
 */
private fun onSwapAllClick(
    onEvent: (CalendarIntent) -> Unit,
    swaps: List<SwapDetails>,
    navController: NavController,
) {
    onEvent(CalendarIntent.OnMultipleSelviLinRequestsClicked(swaps))
    navController.navigateToScheduleTab()
}

/**
 * Routes a swap-card tap by count, and an empty list does nothing. A size of exactly 1 opens
 * swaps[0]. Any other size sends the whole list, so three swaps produce
 * OnMultipleSelviLinRequestsClicked with all three. The size argument is expected to equal
 * swaps.size, which is how SwapCardList calls this.
 */
private fun handleSwapCardClick(
    swaps: List<SwapDetails>,
    size: Int,
    onEvent: (CalendarIntent) -> Unit,
    navController: NavController,
) {
    if (swaps.isNotEmpty()) {
        if (size == 1) {
            onEvent(CalendarIntent.OnSelviLinRequestClicked(swaps[0]))
            navController.navigateToSwapRequest()
        } else {
            onEvent(CalendarIntent.OnMultipleSelviLinRequestsClicked(swaps))
            navController.navigateToScheduleTab()
        }
    }
}

/**
 * Draws one compact clickable card for a group of swaps, with a leading icon, a title, a count
 * badge when there is more than one swap, and a trailing arrow. isOpenShiftColor picks between E0
 * and t0 for the container. It defaults to true, and ShiftCard passes false only for the outgoing
 * list.
 */
@Composable
private fun SwapCardList(
    swaps: List<SwapDetails> = emptyList(),
    isOpenShiftColor: Boolean = true,
    onEvent: (CalendarIntent) -> Unit,
    navController: NavController,
) {
    // The size is captured once per composition and used both by the click lambda and by the badge
    // check, so the tap routing and the badge always agree.
    val size = swaps.size
    val modifier = Modifier.fillMaxWidth()
    val onClick: () -> Unit = { handleSwapCardClick(swaps, size, onEvent, navController) }
    val shape = RoundedCornerShape(12.dp)
    val colors = if (isOpenShiftColor) {
        CardDefaults.cardColors(containerColor = AppTheme.colors.E0())
    } else {
        CardDefaults.cardColors(containerColor = AppTheme.colors.t0())
    }

    // The onClick overload of Card makes the whole card a single tap target that goes through
    // handleSwapCardClick.
    Card(onClick, modifier, shape = shape, colors = colors) {
        Row(
            Modifier.padding(horizontal = 14.dp, vertical = 18.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Passes a null content description, so accessibility services skip this leading icon;
            // the title text next to it carries the meaning.
            Icon(
                painterResource(R.drawable.swap_90),
                null,
                Modifier.width(24.dp).height(24.dp),
                AppTheme.colorTokens.u0(),
            )
            // weight(1f) lets the title fill the space in the row, which pushes the badge and the
            // arrow to the end edge.
            val swapText = stringResource(R.string.timpani_shift_swap)
            Text(
                swapText,
                Modifier.weight(1f).padding(start = 6.dp),
                AppTheme.colorTokens.u0(),
                style = AppTheme.typography.b(),
            )
            // The badge appears only for two or more swaps. For example, three swaps draw "3"
            // inside a u0 circle, using the same colour choice as the card container.
            if (size > 1) {
                Box(
                    Modifier.width(24.dp).height(24.dp).background(AppTheme.colorTokens.u0(), CircleShape),
                    Alignment.Center,
                ) {
                    Text(
                        swaps.size.toString(),
                        color = if (isOpenShiftColor) AppTheme.colors.E0() else AppTheme.colors.t0(),
                        style = AppTheme.typography.f(),
                    )
                }
            }
            // The trailing arrow reuses the swap title string as its content description, so it is
            // announced, unlike the leading icon.
            val swapDescription = stringResource(R.string.timpani_shift_swap)
            val tint = AppTheme.colorTokens.u0()
            Icon(
                painterResource(R.drawable.arrow_forward_2),
                swapDescription,
                Modifier.width(24.dp).height(24.dp),
                tint,
            )
        }
    }
}

/**
 * Card for one day's shift, request, pickup or swaps; the three canWithdraw flags each gate one
 * kind of withdraw button. Taps report through onEvent and navigate with navController, and
 * userFlags.isShiftIncentiveEnabled gates all incentive UI.
 */
@Composable
@Suppress("LongParameterList", "LongMethod")
fun ShiftCard(
    modifier: Modifier,
    date: LocalDate?,
    pickupDetails: PickupDetails? = null,
    canWithdrawRequest: Boolean,
    canWithdrawSwap: Boolean,
    canWithdrawShift: Boolean,
    shiftDetails: ShiftDetails? = null,
    swaps: List<SwapDetails> = emptyList(),
    requestDetails: RequestDetails? = null,
    onEvent: (CalendarIntent) -> Unit,
    navController: NavController,
    userFlags: TimpaniUserFlags,
) {
    // Elevation and shape are shared by the outer shadow and the inner Card, so the shadow outline
    // matches the card corners.
    val cardElevation = 2.dp
    val shape = RoundedCornerShape(12.dp)
    // remember keeps the sheet flag across recompositions, but it resets to false when this card
    // leaves composition.
    var showInformationBottomSheet: MutableState<Boolean> = remember { mutableStateOf(false) }

    // The card type starts as NotSet and is overwritten in steps, so later rules win. A request
    // gives NonProductiveShiftRequest, shiftDetails replaces that with its own type, an AL shift
    // forces ProductiveShift, and the swap checks below can override all of these. For example,
    // request plus AL shift details ends as ProductiveShift unless a swap rule applies.
    var shiftType: ShiftType = ShiftType.NotSet
    if (requestDetails != null) {
        shiftType = ShiftType.NonProductiveShiftRequest
    }

    if (shiftDetails != null) {
        shiftType = shiftDetails.shiftType
    }

    // isALShift is read only when shiftDetails is non-null; it replaces whatever type shiftDetails
    // supplied.
    if (shiftDetails != null && shiftDetails.isALShift) {
        shiftType = ShiftType.ProductiveShift
    }

    // A swap is preselected only when the list holds exactly one entry, whichever its direction;
    // with two or more entries it stays null unless the outgoing rule below picks one.
    var swap: SwapDetails? = if (swaps.size == 1) swaps[0] else null
    // Swaps passed in directly and swaps carried inside shiftDetails are split separately by
    // direction. The later checks and lists treat these sources differently, for example only the
    // shift's outgoing swaps drive the "open list" click and the count text.
    val incomingSwaps = swaps.filter { it.isIncoming }
    val outgoingSwapsInSwapList = swaps.filterNot { it.isIncoming }
    val outgoingSwapsInShiftDetails = shiftDetails?.swaps?.filterNot { swapDetails -> swapDetails.isIncoming } ?: emptyList<SwapDetails>()

    // With exactly one swap, a pending-peer state becomes the card type, whatever the swap's
    // direction.
    if (swaps.size == 1) {
        if (swaps[0].shiftType == ShiftType.OutgoingSwapRequestPendingPeer) {
            shiftType = swaps[0].shiftType
        }
    }

    // A manager-pending swap overrides the type only when it is outgoing, so a lone incoming
    // manager-pending swap leaves the earlier type in place.
    if (swaps.size == 1) {
        if (swaps[0].shiftType == ShiftType.SwapRequestPendingManager && !swaps[0].isIncoming) {
            shiftType = swaps[0].shiftType
        }
    }

    // Exactly one outgoing swap in the list always becomes the chosen swap and its type becomes
    // the card type, even when incoming swaps are present too. For example, swaps = [incoming,
    // outgoing] leaves swap null at first, and this step sets it to the outgoing one.
    if (outgoingSwapsInSwapList.size == 1) {
        swap = outgoingSwapsInSwapList[0]
        shiftType = outgoingSwapsInSwapList[0].shiftType
    }

    // Snapshots whether a single swap was chosen; later it makes isOpenShift true for the withdraw
    // logic.
    val selectSwap = swap != null
    // True only when the shift itself has a move or swap requested. It switches the header tint to
    // n0 and the header text to the unviewed-requests string.
    val swapContainsDifferentDetails = shiftDetails != null && (shiftDetails.moveRequested || shiftDetails.swapRequested)

    Column(modifier, Arrangement.Top, Alignment.Start) {
        Spacer(modifier = Modifier.padding(top = 12.dp))

        // A single pending swap opens that swap; several outgoing shift swaps open the list.
        val clickModifier = when {
            // Priority is outgoing swaps in the list, then incoming swaps, then outgoing swaps on
            // the shift. singleSwap takes the first element of the first non-empty list in that
            // order. The [0] index is reached only when both earlier lists are empty, and then the
            // branch was entered because the shift's outgoing list has exactly one entry.
            outgoingSwapsInSwapList.size == 1 || incomingSwaps.size == 1 || outgoingSwapsInShiftDetails.size == 1 -> {
                val singleSwap = outgoingSwapsInSwapList.firstOrNull() ?: incomingSwaps.firstOrNull() ?: outgoingSwapsInShiftDetails[0]

                // Only swaps waiting on a manager or a peer make the whole card open them; any
                // other state leaves the card itself without a click action.
                if (singleSwap.shiftType != ShiftType.SwapRequestPendingManager && singleSwap.shiftType != ShiftType.OutgoingSwapRequestPendingPeer) {
                    Modifier
                } else {
                    // These remember calls sit inside a when branch, so if the branch taken
                    // changes between compositions, a new interaction source and ripple are
                    // created.
                    val interactionSource = remember { MutableInteractionSource() }
                    val indication = remember { ripple() }
                    val onClick: () -> Unit = { onSingleSwapClick(onEvent, singleSwap, navController) }
                    Modifier.clickable(
                        interactionSource,
                        indication,
                        onClick = onClick,
                    )
                }
            }

            // Reached when no single-swap condition matched but the shift carries two or more
            // outgoing swaps; a tap then sends all of them and goes to the schedule tab.
            outgoingSwapsInShiftDetails.size > 1 -> {
                val interactionSource = remember { MutableInteractionSource() }
                val indication = remember { ripple() }
                val onClick: () -> Unit = { onSwapAllClick(onEvent, outgoingSwapsInShiftDetails, navController) }
                Modifier.clickable(
                    interactionSource,
                    indication,
                    onClick = onClick,
                )
            }

            else -> {
                Modifier
            }
        }

        // The shadow is applied first and the click modifier is chained after it with then, so the
        // ripple and the tap area cover the same rounded box the shadow outlines.
        val shadowModifier = Modifier.shadow(elevation = cardElevation, shape = shape).then(clickModifier)

        Box(shadowModifier, contentAlignment = Alignment.TopStart) {
            // The card body is drawn only when a type was derived or a pickup exists. With
            // neither, the Box is empty, but the swap lists below can still appear.
            if (shiftType != ShiftType.NotSet || pickupDetails != null) {
                Card(
                    Modifier.fillMaxWidth(),
                    shape = shape,
                    colors = when (shiftType) {
                        ShiftType.ProductiveShift,
                        ShiftType.NonProductiveShift,
                        ShiftType.Orientation,
                        ->
                            CardDefaults.cardColors(
                                containerColor = AppTheme.colors.Q(),
                            )

                        ShiftType.NonProductiveShiftRequest,
                        ShiftType.NoShiftsScheduled,
                        -> CardDefaults.cardColors(containerColor = AppTheme.colors.k0())

                        else -> CardDefaults.cardColors(containerColor = AppTheme.colors.k0())
                    },
                ) {
                    // When a swap is chosen, pending-manager and pending-peer states use Q and
                    // others use u0. Without a swap, u0 applies unless the card is a request or a
                    // pickup, which use Q.
                    val textColor = when {
                        swap != null -> {
                            if (swap.shiftType != ShiftType.SwapRequestPendingManager &&
                                swap.shiftType != ShiftType.OutgoingSwapRequestPendingPeer
                            ) {
                                AppTheme.colorTokens.u0()
                            } else {
                                AppTheme.colors.Q()
                            }
                        }

                        shiftType != ShiftType.NonProductiveShiftRequest && pickupDetails == null -> {
                            AppTheme.colorTokens.u0()
                        }

                        else -> {
                            AppTheme.colors.Q()
                        }
                    }

                    Column(
                        Modifier.padding(end = 16.dp, bottom = 16.dp),
                        Arrangement.Top,
                        Alignment.Start,
                    ) {
                        // The header row appears for a move request, a pending swap type, a
                        // non-productive request, a pickup, or any outgoing swap on the shift. A
                        // plain productive shift with none of these shows no header.
                        val visiblePredicate = (shiftDetails != null && shiftDetails.moveRequested) ||
                            shiftType == ShiftType.SwapRequestPendingManager ||
                            shiftType == ShiftType.OutgoingSwapRequestPendingPeer ||
                            shiftType == ShiftType.NonProductiveShiftRequest ||
                            pickupDetails != null ||
                            outgoingSwapsInShiftDetails.isNotEmpty()

                        if (visiblePredicate) {
                            val interactionSource = remember { MutableInteractionSource() }
                            val indication = remember { ripple() }
                            // Tapping the header sends the schedule-tab intent and navigates up;
                            // it is a separate tap target from the card-level click chosen above.
                            val onClick: () -> Unit = { selectTabAndNavigateUp(onEvent, navController) }

                            var shiftClickModifier: Modifier = Modifier.clickable(
                                interactionSource,
                                indication,
                                onClick = onClick,
                            )

                            Row(
                                shiftClickModifier,
                                Arrangement.Start,
                                Alignment.CenterVertically,
                            ) {
                                // The edit icon has no content description; its tint follows the
                                // same n0 or t0 choice as the header text.
                                Icon(
                                    painterResource(R.drawable.edit),
                                    null,
                                    Modifier.padding(start = 16.dp, top = 16.dp).width(24.dp).height(24.dp),
                                    tint = if (swapContainsDifferentDetails) AppTheme.colors.n0() else AppTheme.colors.t0(),
                                )

                                // The unviewed-requests text wins when the shift has move or swap
                                // flags or the type is a pending swap. Otherwise a pickup shows
                                // pickup-requested and anything else shows open-shift. For
                                // example, a pickup with no shift flags and type NotSet gives
                                // timpani_pickup_requested.
                                val unviewedRequestsTextRes = when {
                                    !swapContainsDifferentDetails &&
                                        shiftType != ShiftType.SwapRequestPendingManager &&
                                        shiftType != ShiftType.OutgoingSwapRequestPendingPeer ->
                                        when {
                                            pickupDetails != null ->
                                                R.string.timpani_pickup_requested

                                            else ->
                                                R.string.timpani_open_shift
                                        }

                                    else -> {
                                        R.string.timpani_unviewed_requests
                                    }
                                }
                                val unviewedRequestsText = stringResource(unviewedRequestsTextRes)

                                Text(
                                    unviewedRequestsText,
                                    Modifier.padding(top = 16.dp).weight(1f).padding(start = 6.dp),
                                    color = if (swapContainsDifferentDetails) AppTheme.colors.n0() else AppTheme.colors.t0(),
                                    style = AppTheme.typography.f(),
                                )

                                // The count text appears only for two or more outgoing swaps on
                                // the shift, the same case that makes the card open the list.
                                if (outgoingSwapsInShiftDetails.size > 1) {
                                    Text(
                                        outgoingSwapsInShiftDetails.size.toString(),
                                        Modifier.padding(top = 16.dp),
                                        AppTheme.colors.p0(),
                                        style = AppTheme.typography.f(),
                                    )
                                }

                                // The trailing arrow is shown for shift move or swap flags, a
                                // manager-pending swap, or a peer-pending swap when there is no
                                // pickup.
                                val shouldShowIcon = swapContainsDifferentDetails ||
                                    shiftType == ShiftType.SwapRequestPendingManager ||
                                    (shiftType == ShiftType.OutgoingSwapRequestPendingPeer && pickupDetails == null)

                                if (shouldShowIcon) {
                                    val medialDescription = stringResource(R.string.timpani_shift_swap)
                                    val tint = if (swapContainsDifferentDetails) AppTheme.colors.n0() else AppTheme.colors.t0()
                                    Icon(
                                        painterResource(R.drawable.arrow_forward_2),
                                        medialDescription,
                                        Modifier.padding(top = 16.dp).width(24.dp).height(24.dp),
                                        tint,
                                    )
                                }
                            }
                        }

                        Column(
                            Modifier.padding(start = 16.dp),
                            Arrangement.Top,
                            Alignment.Start,
                        ) {
                            // A day with no shifts and no pickup shows only the day-off text; a
                            // pickup on such a day falls through to the normal detail layout.
                            if (shiftType == ShiftType.NoShiftsScheduled && pickupDetails == null) {
                                Column(
                                    Modifier.padding(top = 18.dp, bottom = 2.dp),
                                    Arrangement.Top,
                                    Alignment.Start,
                                ) {
                                    val dao = stringResource(R.string.timpani_day_off)
                                    val color = AppTheme.colors.u()
                                    val b = AppTheme.typography.b()
                                    Text(dao, color = color, style = b)
                                }
                            } else {
                                Row(Modifier.padding(top = 16.dp), Arrangement.Start, Alignment.CenterVertically) {
                                    // The open-shift icon is always drawn; this flag only picks
                                    // between tint S and tint e0, and e0 is used for pending
                                    // swaps, requests and pickups.
                                    val shouldShowOpenShiftIcon = shiftType != ShiftType.SwapRequestPendingManager &&
                                        shiftType != ShiftType.OutgoingSwapRequestPendingPeer &&
                                        shiftType != ShiftType.NonProductiveShiftRequest &&
                                        pickupDetails == null

                                    Icon(
                                        painterResource(R.drawable.open_shift),
                                        null, Modifier.width(24.dp).height(24.dp),
                                        tint = if (shouldShowOpenShiftIcon) AppTheme.colors.S() else AppTheme.colors.e0(),
                                    )

                                    // For these three types a bold label comes before the hours.
                                    // It uses the request's shiftType field first and the shift's
                                    // role second, and it is skipped when both are null.
                                    if (shiftType == ShiftType.NonProductiveShift ||
                                        shiftType == ShiftType.NonProductiveShiftRequest ||
                                        shiftType == ShiftType.Orientation
                                    ) {
                                        val text: String? = requestDetails?.shiftType ?: shiftDetails?.role

                                        if (text != null) {
                                            Text(
                                                text,
                                                Modifier.padding(start = 6.dp),
                                                color = textColor,
                                                style = AppTheme.typography.i(),
                                                fontWeight = FontWeight.Bold,
                                            )
                                        }
                                    }

                                    // AL shifts show shiftDisplayType as the title. Any other card
                                    // takes the first non-null hours from the shift, then the swap
                                    // target, then the request, then the pickup.
                                    val text = when {
                                        shiftDetails?.isALShift == true -> {
                                            shiftDetails.shiftDisplayType
                                        }

                                        else -> {
                                            shiftDetails?.shiftHours ?: swap?.to?.shiftHours ?: requestDetails?.shiftHours ?: pickupDetails?.shiftHours
                                        }
                                    }

                                    if (text != null) {
                                        Text(
                                            text,
                                            Modifier.weight(1f).padding(start = 6.dp),
                                            color = textColor,
                                            style = AppTheme.typography.k(),
                                            fontWeight = FontWeight.Bold,
                                        )
                                    }

                                    // The badge needs an incentive on the shift or the pickup plus
                                    // the enabled flag. The tier is taken from the shift first,
                                    // and its zero-based ordinal is passed as the format argument
                                    // of the descriptor string.
                                    if (((shiftDetails?.hasIncentive == true) || pickupDetails?.hasIncentive == true) &&
                                        userFlags.isShiftIncentiveEnabled
                                    ) {
                                        val incentiveTier = shiftDetails?.incentiveTier ?: pickupDetails?.incentiveTier

                                        if (incentiveTier != null) {
                                            Badge(
                                                text = stringResource(
                                                    R.string.shift_incentive_badge_accessibility_descriptor,
                                                    incentiveTier.ordinal,
                                                ),
                                                backgroundColor = AppTheme.colors.M(),
                                                textColor = AppTheme.colors.E(),
                                            )
                                        }
                                    }
                                }

                                // The comparison with false is true only for a non-null, non-AL
                                // shift; AL shifts already showed shiftDisplayType as the title,
                                // and a null shift skips this row.
                                if (shiftDetails?.isALShift == false) {
                                    shiftDetails.shiftDisplayType?.let {
                                        Text(
                                            it,
                                            Modifier.padding(top = 8.dp),
                                            color = textColor,
                                            style = AppTheme.typography.a(),
                                        )
                                    }
                                }

                                // A productive card shows only the shift's role, while other types
                                // take it from the swap target, then the request, then the pickup.
                                // The label reads "opened" for pickups and "assigned" otherwise.
                                val roleSource = if (shiftType == ShiftType.ProductiveShift) {
                                    shiftDetails?.role
                                } else {
                                    swap?.to?.role ?: requestDetails?.role ?: pickupDetails?.role
                                }

                                val role = roleSource
                                if (role != null) {
                                    Row(Modifier.padding(top = 8.dp), Arrangement.Start, Alignment.CenterVertically) {
                                        Text(
                                            if (pickupDetails != null) {
                                                stringResource(R.string.timpani_opened_role)
                                            } else {
                                                stringResource(R.string.timpani_assigned_role)
                                            },
                                            color = textColor,
                                            style = AppTheme.typography.a(),
                                        )
                                        Text(
                                            role,
                                            Modifier.padding(start = 6.dp),
                                            color = textColor,
                                            style = AppTheme.typography.c(),
                                        )
                                    }
                                }

                                // When the swap has a target shift, its values are used without further fallback.
                                val swapTo = swap?.to
                                val facility = shiftDetails?.facility
                                    ?: if (swapTo != null) swapTo.facility else (requestDetails?.facility ?: pickupDetails?.facility)
                                // Facility comes from the shift first. The row is left out
                                // entirely when every source in the chain yields null.
                                if (facility != null) {
                                    Row(Modifier.padding(top = 8.dp), Arrangement.Start, Alignment.CenterVertically) {
                                        Text(
                                            stringResource(R.string.timpani_shift_facility),
                                            color = textColor,
                                            style = AppTheme.typography.a(),
                                        )
                                        Text(facility, Modifier.padding(start = 6.dp), color = textColor, style = AppTheme.typography.c())
                                    }
                                }

                                // Same order as facility: a non-null swap target is used even when
                                // its department is null, and in that case the request and pickup
                                // departments are never consulted.
                                val departmentSource = when {
                                    shiftDetails?.department != null -> {
                                        shiftDetails.department
                                    }

                                    swapTo != null -> {
                                        swapTo.department
                                    }

                                    requestDetails?.department != null -> {
                                        requestDetails.department
                                    }

                                    else -> {
                                        pickupDetails?.department
                                    }
                                }

                                val department = departmentSource
                                if (department != null) {
                                    Row(Modifier.padding(top = 8.dp), Arrangement.Start, Alignment.CenterVertically) {
                                        Text(
                                            stringResource(R.string.timpani_department),
                                            color = textColor,
                                            style = AppTheme.typography.a(),
                                        )
                                        Text(department, Modifier.padding(start = 6.dp), color = textColor, style = AppTheme.typography.c())
                                    }
                                }

                                // The safe call combined with == true skips this line for a null
                                // shift, a null text or an empty text; only non-empty text is
                                // drawn, in small italics.
                                if (shiftDetails?.shiftDisplayText?.isNotEmpty() == true) {
                                    shiftDetails.shiftDisplayText.let {
                                        Text(
                                            it,
                                            Modifier.padding(top = 8.dp),
                                            color = textColor,
                                            fontSize = 12.sp,
                                            fontStyle = FontStyle.Italic,
                                            style = AppTheme.typography.a(),
                                        )
                                    }
                                }

                                // Unlike the badge, the info row considers only the shift's
                                // incentive, not a pickup's. A tap sets the sheet flag, which
                                // shows InfoBottomSheet at the end of ShiftCard.
                                if ((shiftDetails?.hasIncentive == true) && userFlags.isShiftIncentiveEnabled) {
                                    Row(
                                        Modifier.padding(top = 8.dp).clickable(
                                            remember { MutableInteractionSource() },
                                            remember { ripple() },
                                            onClick = { showInformationSheet(showInformationBottomSheet) },
                                        ),
                                        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        Icon(
                                            painterResource(R.drawable.info_24px),
                                            stringResource(R.string.more_information_on),
                                            Modifier.width(16.dp).height(16.dp),
                                            AppTheme.colors.v(),
                                        )
                                        Text(
                                            stringResource(R.string.shift_incentive_card_info_text),
                                            color = AppTheme.colors.v(),
                                            fontSize = 14.sp,
                                            fontStyle = FontStyle.Italic,
                                            style = AppTheme.typography.a(),
                                        )
                                    }
                                }

                                // Expanded, the withdraw section appears for a non-productive
                                // request that has requestDetails, any pickup, a peer-pending
                                // type, or a productive shift with exactly one outgoing swap on
                                // it. Whether the button itself shows is decided again by the
                                // canWithdraw flags below.
                                val singleOutgoingSwapOnShift = shiftType == ShiftType.ProductiveShift && outgoingSwapsInShiftDetails.size == 1
                                if (!((shiftType != ShiftType.NonProductiveShiftRequest || requestDetails == null) && pickupDetails == null &&
                                        shiftType != ShiftType.OutgoingSwapRequestPendingPeer) ||
                                    singleOutgoingSwapOnShift
                                ) {
                                    val isPickupRequest = pickupDetails != null
                                    // Counts as a swap withdrawal when a single swap was chosen,
                                    // or when a productive shift has one outgoing swap that is not
                                    // waiting on a manager.
                                    val isOpenShift = selectSwap ||
                                        (shiftType == ShiftType.ProductiveShift && outgoingSwapsInShiftDetails.size == 1 &&
                                            outgoingSwapsInShiftDetails[0].shiftType != ShiftType.SwapRequestPendingManager)
                                    // The id is taken from the request first, then the pickup,
                                    // then the chosen swap, and otherwise from the first outgoing
                                    // swap on the shift.
                                    val requestId = requestDetails?.id ?: when {
                                        pickupDetails != null -> pickupDetails.id
                                        swap != null -> swap.id
                                        else -> outgoingSwapsInShiftDetails[0].id
                                    }

                                    // Each permission flag is paired with one case:
                                    // canWithdrawRequest with a non-productive request,
                                    // canWithdrawSwap with a pickup, and canWithdrawShift with a
                                    // swap withdrawal.
                                    if ((canWithdrawRequest && shiftType == ShiftType.NonProductiveShiftRequest) ||
                                        (canWithdrawSwap && isPickupRequest) ||
                                        (canWithdrawShift && isOpenShift)
                                    ) {
                                        // Pickup wins over swap, and swap wins over a plain
                                        // request. The dialog text below follows the same
                                        // priority, so the button label and the dialog always
                                        // describe the same kind of withdrawal.
                                        val withdrawButtonMessage = when {
                                            isPickupRequest -> R.string.timpani_withdraw_open_shift_request
                                            isOpenShift -> R.string.timpani_withdraw_swap_request
                                            else -> R.string.withdraw_request
                                        }
                                        withdrawRequestButton(buttonTextRes = withdrawButtonMessage, dialogMessageRes = when {
                                            isPickupRequest -> {
                                                R.string.timpani_open_shift_pickup_request_accessibility
                                            }

                                            isOpenShift -> {
                                                R.string.timpani_swap_pickup_request_accessibility
                                            }

                                            else -> {
                                                R.string.timpani_other_shift_pickup_request_accessibility
                                            }
                                        }) {
                                            // isPickupRequest is passed as isOpenShiftRequest and
                                            // isOpenShift as isSwap. A pickup therefore sends the
                                            // pickup intent with the date, a swap sends the swap
                                            // intent, and anything else sends the shift-request
                                            // intent.
                                            onWithdrawClick(requestId, isPickupRequest, date, isOpenShift, onEvent, navController)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // A separate outgoing list appears for two or more outgoing swaps passed in directly, or
        // for two or more on the shift when the day has no shifts scheduled. The direct list is
        // preferred when both qualify.
        val shouldDisplaySwapList = (outgoingSwapsInSwapList.isNotEmpty() && outgoingSwapsInSwapList.size > 1) ||
            (outgoingSwapsInShiftDetails.isNotEmpty() && outgoingSwapsInShiftDetails.size > 1 && shiftType == ShiftType.NoShiftsScheduled)
        if (shouldDisplaySwapList) {
            // isOpenShiftColor is false here, so outgoing lists use t0 while the incoming lists
            // below keep the E0 default.
            SwapCardList(
                swaps = if (outgoingSwapsInSwapList.isNotEmpty() && outgoingSwapsInSwapList.size > 1) outgoingSwapsInSwapList else outgoingSwapsInShiftDetails,
                isOpenShiftColor = false,
                onEvent = onEvent,
                navController = navController,
            )
        }

        // Incoming swaps passed in directly get their own card. A 12 dp gap is added above it only
        // when outgoing swaps exist or the day has a productive shift.
        if (incomingSwaps.isNotEmpty()) {
            val shouldSpaceBeAdded = outgoingSwapsInSwapList.isNotEmpty() ||
                outgoingSwapsInShiftDetails.isNotEmpty() ||
                shiftType == ShiftType.ProductiveShift
            if (shouldSpaceBeAdded) {
                Spacer(modifier = Modifier.padding(top = 12.dp))
            }
            SwapCardList(
                swaps = incomingSwaps,
                onEvent = onEvent,
                navController = navController,
            )
        }

        // Incoming swaps carried by the shift get a further card with the same spacing rule. If
        // both sources hold incoming swaps, two incoming cards are drawn.
        val shiftSwaps = shiftDetails?.swaps
        if (shiftSwaps != null) {
            if (shiftSwaps.isNotEmpty()) {
                val incomingShiftSwaps = shiftSwaps.filter { it.isIncoming }

                if (incomingShiftSwaps.isNotEmpty()) {
                    val shouldSpaceBeAdded = outgoingSwapsInSwapList.isNotEmpty() ||
                        outgoingSwapsInShiftDetails.isNotEmpty() ||
                        shiftType == ShiftType.ProductiveShift

                    if (shouldSpaceBeAdded) {
                        Spacer(modifier = Modifier.padding(top = 12.dp))
                    }
                    SwapCardList(
                        swaps = incomingShiftSwaps,
                        onEvent = onEvent,
                        navController = navController,
                    )
                }
            }
        }
    }

    // The sheet is emitted after the Column and outside it, so it does not take part in the card
    // layout. Its button and its dismiss request both reset the shared flag to false.
    if (isInformationSheetVisible(showInformationBottomSheet)) {
        val infoText = stringResource(R.string.learn_more_info_text)
        InfoBottomSheet(
            title = stringResource(R.string.shift_incentive_card_sheet_text),
            content = infoText,
            onButtonClick = { dismissInformationSheet(showInformationBottomSheet) },
            onDismissRequest = { closeInformationSheet(showInformationBottomSheet) },
        )
    }
}
