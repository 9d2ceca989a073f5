package app.ui

import app.dateutil.formatDateLabel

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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.navigation.navigateToRequest
import app.navigation.navigateToSelviLin
import app.navigation.navigateToShiftRange
import app.theme.AppTheme
import app.timpani.state.RequestsState
import com.pritazo.inspire.features.timpani.domain.history.Request
import com.pritazo.inspire.features.timpani.domain.history.RequestStatus
import com.pritazo.inspire.features.timpani.domain.history.RequestType
import timpani.events.ShiftChangesEvent
import java.time.format.TextStyle

@Composable
private fun RequestCard(
    modifier: Modifier = Modifier,
    request: Request,
    navController: NavController,
    state: RequestsState
) {
    // Both are remembered so the click ripple keeps its state across recompositions of the card.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = remember { ripple() }
    val cardShape = RoundedCornerShape(12.dp)
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clip(cardShape)
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                enabled = isActive(request.status)
            ) {
                when (request.type) {
                    RequestType.SWAP ->
                        navController.navigateToSelviLin(
                            request.date,
                            request.date,
                            request.id
                        )

                    RequestType.OPEN ->
                        navController.navigateToRequest(request.id)

                    else ->
                        navController.navigateToShiftRange(
                            request.date,
                            request.date,
                            false
                        )
                }
            },
        shape = cardShape,
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.colors.surface
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        request.title,
                        style = AppTheme.typography.cardTitle,
                        color = AppTheme.colors.textPrimary
                    )
                    // The pill needs both the request's incentive and the user's feature flag.
                    // Either one alone hides it.
                    if (request.hasIncentive && state.userFlags.isShiftIncentiveEnabled) {
                        Spacer(modifier = Modifier.width(4.dp))
                        Badge(
                            text = "$".repeat(request.incentiveTier.ordinal),
                            backgroundColor = AppTheme.colors.onAccent,
                            textColor = AppTheme.colors.incentive
                        )
                    }
                }
                Spacer(modifier = Modifier.height(4.dp))
                if (request.type == RequestType.SWAP) {
                    // A swap with no name shows no requesting/swapping row at all. The incoming
                    // flag picks which label is used.
                    request.name?.let { userName ->
                        val title = if (request.incoming) {
                            stringResource(R.string.shift_swap_requesting_for)
                        } else {
                            stringResource(R.string.shift_swap_swapping_with)
                        }
                        titleValueRow(title = title, value = userName)
                    }
                }

                val title = when (request.type) {
                    RequestType.SWAP -> stringResource(R.string.shift_swap_requested_date)
                    RequestType.OPEN -> stringResource(R.string.shift_drop_dropped_date)
                    else -> stringResource(R.string.shift_date)
                }
                titleValueRow(title = title, value = request.date.formatDateLabel())
                // Role, facility, department and reason apply only to shift requests. Each row
                // appears only when its value is non-null.
                if (request.type != RequestType.SWAP && request.type != RequestType.OPEN) {
                    request.role?.let { value ->
                        titleValueRow(title = stringResource(R.string.role_title), value = value)
                    }
                    request.facility?.let { value ->
                        titleValueRow(title = stringResource(R.string.facility), value = value)
                    }
                    request.department?.let { value ->
                        titleValueRow(
                            title = stringResource(R.string.department),
                            value = value
                        )
                    }
                    request.reason?.let { value ->
                        titleValueRow(
                            title = stringResource(R.string.request_reason_title),
                            value = value
                        )
                    }
                }
            }
            // This Row shares the Box with the Column and fills its width with End arrangement.
            // The status pill and chevron therefore sit over the top-right corner of the card text
            // instead of below it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 4.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .height(20.dp)
                        .background(
                            color = getStatusBackground(request),
                            shape = RoundedCornerShape(12.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        modifier = Modifier.padding(horizontal = 8.dp),
                        text = getStatusLabel(request.status),
                        color = AppTheme.colors.onAccent,
                        style = AppTheme.typography.statusLabel
                    )
                }

                if (isActive(request.status)) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(
                        painter = painterResource(R.drawable.icon_chevron_right),
                        contentDescription = stringResource(R.string.request_a11y_open_request_details),
                        modifier = Modifier
                            .width(24.dp)
                            .height(24.dp),
                        tint = AppTheme.colors.iconTint
                    )
                }
            }
        }
    }
}

@Composable
private fun getStatusBackground(request: Request): Color {
    // The when has no else, so adding a RequestStatus fails to compile until it is given a colour
    // here and a label below.
    return when (request.status) {
        RequestStatus.Approved -> AppTheme.colors.statusApproved
        RequestStatus.Requested -> AppTheme.colors.statusPending
        RequestStatus.Pending -> AppTheme.colors.statusPending
        RequestStatus.Expired -> AppTheme.colors.statusInactive
        RequestStatus.Declined -> AppTheme.colors.statusInactive
        RequestStatus.Rejected -> AppTheme.colors.statusInactive
        RequestStatus.Request -> AppTheme.colors.statusRequest
    }
}

@Composable
private fun getStatusLabel(status: RequestStatus): String {
    return when (status) {
        RequestStatus.Approved -> stringResource(R.string.request_status_approved)
        RequestStatus.Requested -> stringResource(R.string.request_status_requested)
        RequestStatus.Declined -> stringResource(R.string.request_status_declined)
        RequestStatus.Request -> stringResource(R.string.request_status)
        RequestStatus.Pending -> stringResource(R.string.status_pending)
        RequestStatus.Expired -> stringResource(R.string.request_status_expired)
        RequestStatus.Rejected -> stringResource(R.string.request_status_rejected)
    }
}

// Declined, rejected and expired requests are shown dimmed and cannot be opened.
private fun isActive(status: RequestStatus): Boolean {
    // Every status other than these three counts as active, including ones added to RequestStatus
    // later.
    return status != RequestStatus.Declined && status != RequestStatus.Rejected && status != RequestStatus.Expired
}

@Composable
fun RequestsTab(
    modifier: Modifier = Modifier,
    requestState: RequestsState,
    onEvent: (ShiftChangesEvent) -> Unit,
    navController: NavController
) {
    val context = LocalContext.current
    val groupedRequests =
        remember(requestState.requests) {
            // groupBy keeps groups in the order each key first appears, and merges every request
            // with the same month and year into one group. Section order therefore follows the
            // incoming list order, e.g. a list ordered newest first gives newest months on top.
            requestState.requests.groupBy {
                val month = it.date.month.getDisplayName(TextStyle.FULL, context.resources.configuration.locales[0])
                val year = it.date.year
                "$month $year"
            }
        }
    val pullToRefreshState = rememberPullToRefreshState()
    // The constant key makes this run once each time the tab enters composition, so the first
    // display triggers a refresh without a pull.
    LaunchedEffect(true) {
        onEvent(ShiftChangesEvent.OnRefresh)
    }
    PullToRefreshBox(
        isRefreshing = requestState.isRefreshing,
        onRefresh = { onEvent(ShiftChangesEvent.OnRefresh) },
        state = pullToRefreshState,
        indicator = {
            PullToRefreshDefaults.Indicator(
                state = pullToRefreshState,
                isRefreshing = requestState.isRefreshing,
                modifier = Modifier.align(Alignment.TopCenter),
                containerColor = AppTheme.colors.surface
            )
        }
    ) {
        val listState = rememberLazyListState()
        val requestListItemModifier = modifier.padding(horizontal = 16.dp)
        LazyColumn(
            modifier = requestListItemModifier,
            state = listState
        ) {
            // An empty list shows only the empty state, without headers or the trailing spacer.
            if (requestState.requests.isEmpty()) {
                addEmptyState()
            } else {
                for ((key, requests) in groupedRequests) {
                    item {
                        Text(
                            modifier = Modifier
                                .padding(vertical = 8.dp),
                            text = key,
                            style = AppTheme.typography.sectionHeader,
                            fontSize = 22.sp,
                            color = AppTheme.colors.textPrimary
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    items(
                        requests,
                        key = { request ->
                            request.id
                        }
                    ) { request ->
                        RequestCard(
                            modifier = Modifier
                                .animateItem()
                                .then(if (!isActive(request.status)) Modifier.alpha(0.6f) else Modifier),
                            request = request,
                            navController = navController,
                            state = requestState
                        )
                        // The gap sits inside the keyed item, so it moves and animates with its
                        // card.
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
                // Bottom padding so the last card is not flush with the list end.
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}

private fun LazyListScope.addEmptyState() {
    item {
        EmptyState(
            title = stringResource(R.string.requests_empty_message),
            img = R.drawable.shift_icon
        )
    }
}
