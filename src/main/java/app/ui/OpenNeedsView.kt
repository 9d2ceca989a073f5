package app.ui

import app.ui.PickUpLabelHolder.pickUpLabel
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.theme.AppTheme
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.OpenNeedsDetails
import com.pritazo.inspire.features.timpani.domain.TimpaniUserFlags
import com.pritazo.inspire.features.timpani.domain.enums.ShiftIncentiveTier
import app.navigation.navigateToDashboard
import timpani.events.CalendarIntent

@Composable
fun OpenNeedsView(
    openNeedsList: List<OpenNeedsDetails>,
    userFlags: TimpaniUserFlags,
    navController: NavController,
    onEvent: (CalendarIntent) -> Unit,
    expanded: Boolean = false
) {
    var selectedOpenNeedsDetail by remember {
        mutableStateOf(openNeedsList.getOrNull(0))
    }
    var showPickupConfirmationDialog by remember { mutableStateOf(false) }

    val paddingTopBottomForRowDivider: Dp = 12.dp
    var numberOfDrawnOpenNeeds by remember { mutableIntStateOf(0) }
    // Number of open needs currently shown; dividers are only drawn when more than one is shown
    LaunchedEffect(openNeedsList, expanded) {
        numberOfDrawnOpenNeeds = openNeedsList.count { openNeeds -> openNeeds.visible || !expanded }
    }

    Card(
        Modifier
            .shadow(2.dp, RoundedCornerShape(12.dp))
            .fillMaxWidth(),
        RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(AppTheme.colors.cardBackground)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            for ((position, openNeeds) in openNeedsList.withIndex()) {
                AnimatedVisibility(
                    visible = openNeeds.visible || !expanded
                ) {
                    if (position in (0..2) || expanded) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {

                            Row(
                                modifier = Modifier.padding(horizontal = 12.dp),

                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {



                                Column(
                                    modifier = Modifier.padding(top = 12.dp),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    Row(
                                        modifier = Modifier
                                            .heightIn(24.dp)
                                            .fillMaxWidth(),

                                        horizontalArrangement = Arrangement.SpaceBetween,
                                        verticalAlignment = Alignment.Top
                                    ) {



                                        Row(
                                            horizontalArrangement = Arrangement.Start,
                                            verticalAlignment = Alignment.Top
                                        ) {
                                            if (openNeeds.dayOrNight == "Day") {
                                                Badge(
                                                    text = stringResource(id = R.string.day_label),
                                                    backgroundColor = AppTheme.colors.dayBadgeBackground,
                                                    textColor = AppTheme.colors.dayBadgeContent,
                                                    iconRes = R.drawable.icon_sunny_day
                                                )
                                            } else {
                                                Badge(
                                                    text = stringResource(id = R.string.night_label_uppercase),
                                                    backgroundColor = AppTheme.colors.nightBadgeBackground,
                                                    textColor = AppTheme.colors.nightBadgeContent,
                                                    iconRes = R.drawable.icon_moon
                                                )
                                            }

                                            if (openNeeds.homeNeed) {
                                                Spacer(modifier = Modifier.width(4.dp))
                                                Badge(
                                                    text = stringResource(id = R.string.badge_home_need),
                                                    backgroundColor = AppTheme.colors.homeNeedBadgeBackground,
                                                    textColor = AppTheme.colors.homeNeedBadgeContent
                                                )
                                            }
                                            if (openNeeds.hasIncentive && userFlags.isShiftIncentiveEnabled) {
                                                Spacer(modifier = Modifier.width(4.dp))
                                                Badge(
                                                    text = "$".repeat(openNeeds.incentiveTier.ordinal),
                                                    backgroundColor = AppTheme.colors.incentiveBadgeBackground,
                                                    textColor = AppTheme.colors.incentiveBadgeContent
                                                )
                                            }
                                        }

                                        // Pickup button
                                        if (userFlags.pickupOpenNeedsEnabled) {
                                            OutlinedButton(
                                                modifier = Modifier
                                                    .height(24.dp)
                                                    .width(86.dp)
                                                    .semantics {
                                                        this.testTag = "OPEN_NEEDS_PICKUP_BUTTON"
                                                    },
                                                border = BorderStroke(1.dp, AppTheme.colors.pickupButtonBorder),
                                                onClick = {
                                                    selectedOpenNeedsDetail = openNeeds
                                                    showPickupConfirmationDialog = true
                                                },
                                                contentPadding = PaddingValues(0.dp)
                                            ) {
                                                pickUpLabel()
                                            }
                                        }
                                    }

                                    // Shift begin end
                                    Text(
                                        text = stringResource(
                                            R.string.shift_description,
                                            openNeeds.shiftBegin,
                                            openNeeds.shiftEnd
                                        ),
                                        color = AppTheme.colors.shiftDetailText,
                                        style = AppTheme.typography.shiftTime
                                    )

                                    // role layout
                                    Row(
                                        modifier = Modifier.padding(top = 4.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Text(
                                            modifier = Modifier,
                                            text = stringResource(id = R.string.shift_role),
                                            color = AppTheme.colors.shiftDetailText,
                                            style = AppTheme.typography.detailLabel
                                        )
                                        Text(
                                            modifier = Modifier.padding(start = 6.dp),
                                            text = openNeeds.role,
                                            color = AppTheme.colors.shiftDetailText,
                                            style = AppTheme.typography.detailValue
                                        )
                                    }

                                    // location layout
                                    Row(
                                        modifier = Modifier.padding(top = 2.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Text(
                                            modifier = Modifier,
                                            text = stringResource(id = R.string.shift_location),
                                            color = AppTheme.colors.shiftDetailText,
                                            style = AppTheme.typography.detailLabel
                                        )
                                        Text(
                                            modifier = Modifier.padding(start = 6.dp),
                                            text = openNeeds.facility,
                                            color = AppTheme.colors.shiftDetailText,
                                            style = AppTheme.typography.detailValue
                                        )
                                    }

                                    // dept layout
                                    Row(
                                        modifier = Modifier.padding(top = 2.dp, bottom = 4.dp),
                                        verticalAlignment = Alignment.CenterVertically

                                    ) {
                                        Text(
                                            modifier = Modifier,
                                            text = stringResource(id = R.string.shift_dept),
                                            color = AppTheme.colors.shiftDetailText,
                                            style = AppTheme.typography.detailLabel
                                        )
                                        Text(
                                            modifier = Modifier.padding(start = 6.dp),
                                            text = openNeeds.departmentAbbreviation,
                                            color = AppTheme.colors.shiftDetailText,
                                            style = AppTheme.typography.detailValue
                                        )
                                    }

                                    if (openNeeds.hasIncentive && userFlags.isShiftIncentiveEnabled) {
                                        // incentive layout
                                        Row(
                                            modifier = Modifier.padding(bottom = paddingTopBottomForRowDivider),
                                            verticalAlignment = Alignment.CenterVertically,
                                            horizontalArrangement = Arrangement.spacedBy(
                                                8.dp,
                                                Alignment.Start
                                            )
                                        ) {
                                            Icon(
                                                modifier = Modifier
                                                    .width(16.dp)
                                                    .height(16.dp),
                                                painter = painterResource(R.drawable.ic_incentive_label),
                                                contentDescription = stringResource(R.string.content_description_incentive_icon),
                                                tint = AppTheme.colors.incentiveLabel
                                            )
                                            Text(
                                                text = stringResource(
                                                    id = R.string.explore_incentive_label_tier,
                                                    openNeeds.incentiveTier.ordinal
                                                ),
                                                color = AppTheme.colors.incentiveLabel,
                                                fontStyle = FontStyle.Italic,
                                                fontSize = 12.sp,
                                                style = AppTheme.typography.incentiveLabel
                                            )
                                        }
                                    }
                                }
                            }

                            if (numberOfDrawnOpenNeeds > 1 && position < openNeedsList.size - 1 && (position < 2 || expanded)) {
                                HorizontalDivider(
                                    modifier = Modifier
                                        .padding(start = paddingTopBottomForRowDivider),
                                    thickness = 1.dp
                                )
                            }
                        }
                    }
                }
            }

            // See more button
            if (openNeedsList.size > 3 && !expanded) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = remember { ripple() }
                        ) {
                            // Navigate to dashboard
                            navController.navigateToDashboard()
                        }
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.click_see_all_open_needs),
                        style = AppTheme.typography.link,
                        color = AppTheme.colors.link
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.carat_right),
                        contentDescription = null,
                        modifier = Modifier
                            .width(32.dp)
                            .height(32.dp),
                        tint = AppTheme.colors.link
                    )
                }
            }
        }
    }

    if (showPickupConfirmationDialog) {
        val labels = selectedOpenNeedsDetail?.incentiveTier.let { tier ->
            if (tier != ShiftIncentiveTier.NoIncentive) {
                Triple(
                    stringResource(id = R.string.confirmation_incentive_pickup),
                    stringResource(id = R.string.confirmation_incentive_primary_option),
                    stringResource(id = R.string.confirmation_incentive_secondary_option),
                )
            } else {
                Triple(
                    stringResource(id = R.string.confirmation_basic_pickup),
                    stringResource(id = R.string.confirmation_basic_primary_option),
                    stringResource(id = R.string.confirmation_basic_secondary_option),
                )
            }
        }

        val heading = labels.first
        val body = labels.second
        val primary = labels.third
        val secondary = stringResource(id = R.string.dialog_cancel)

        showDialog(
            title = heading,
            text = body,
            dismissButtonText = secondary,
            confirmButtonText = primary,
            onConfirm = {
                showPickupConfirmationDialog = false
                selectedOpenNeedsDetail?.let { openNeedsDetail ->
                    if (!openNeedsDetail.hasIncentive) {
                        onEvent(
                            CalendarIntent.OnPickupShiftClicked(
                                id = openNeedsDetail.id,
                                openNeed = openNeedsDetail,
                                navController = navController
                            )

                        )
                    } else {
                        onEvent(
                            CalendarIntent.OnIncentivePickupShiftClicked(
                                departmentShiftTypeId = openNeedsDetail.departmentShiftTypeId,
                                incentiveIds = openNeedsDetail.incentiveIds,
                                navController = navController
                            )
                        )
                    }
                }

            },
            onDismiss = {
                showPickupConfirmationDialog = false
            }
        )
    }
}
