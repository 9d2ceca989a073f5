/*
 * Renders a read-only review of an attendance corrective action form. DcafReviewScreen builds a
 * Scaffold with a title bar, a Done button and a scrolling body of two cards, which
 * DcafDetailsSection and DcafSummarySection fill from state.attendanceDcaf. Each section is a
 * column of title/value blocks drawn by ReviewSectionText or titleValueRow, separated by
 * SectionDivider. The title bar back, the system back and the not-actionable dialog's confirm all
 * run the same three steps in the same order: send OnDcafNotActionable(false), navigate up, then
 * pop RouteStack. The dialog's visibility is a local flag that an effect copies from
 * state.notActionable.
 */
package app.correctiveaction

import app.dateutil.formatNumericDate
import app.dateutil.formatShortDate
import app.navigation.navigateToChallenge
import app.navigation.navigateToRootScreen
import app.review.ButtonRow
import app.ui.TitleBarWithBack

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.timpani.state.DcafState
import app.theme.AppTheme
import app.ui.showDialog
import app.ui.titleValueRow
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.attendance.AttendanceDcaf
import com.pritazo.inspire.support.RouteStack
import timpani.events.DcafEvent

/**
 * Composable that shows the summary section of the review screen.
 * @param attendanceDcaf the object that contains complete Digital Corrective Action Form
 * @param navController controller used for in app navigation
 */
@Composable
fun DcafSummarySection(
    modifier: Modifier = Modifier,
    attendanceDcaf: AttendanceDcaf,
    navController: NavController
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Summary section title
        Text(
            text = stringResource(id = R.string.summary_section_title),
            modifier = Modifier.padding(bottom = 16.dp),
            color = AppTheme.colors.textPrimary(),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            style = AppTheme.typography.sectionHeader()
        )
        // Summary section items
        ReviewSectionText(
            stringResource(id = R.string.summary_of_offenses_leading_to_action_title),
            attendanceDcaf.detailSummaryOfOffensesLeadingToAction
        )
        // Each of the three summary fields is passed only as a value, so items keeps its
        // empty-list default and ReviewSectionText takes the value branch. A null field renders as
        // an empty line under its title.
        SectionDivider()
        ReviewSectionText(
            stringResource(id = R.string.required_corrective_action_expectation),
            attendanceDcaf.requiredCorrectiveActionExpectation
        )
        SectionDivider()
        ReviewSectionText(
            stringResource(id = R.string.additional_next_steps),
            attendanceDcaf.additionalNextStepsIfEmployeeDoesNotMeetRequired
        )
        SectionDivider()
        // Work list sub-section
        Row(
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    // This tag is exposed as a resource id for UI automation because
                    // DcafReviewScreen sets testTagsAsResourceId on its Scaffold, which covers
                    // every descendant.
                    testTag = "WORK_LIST_SUB_SECTION"
                }
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = remember { ripple() }
                ) {
                    // The whole row is the tap target, not only the text or the icon. The
                    // interaction source and ripple are remembered so they survive recomposition.
                    // A tap calls navigateToChallenge directly and sends nothing to any event
                    // handler first.
                    navController.navigateToChallenge()
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = R.string.work_list_sub_section),
                modifier = Modifier.padding(top = 4.dp),
                color = AppTheme.colors.textLink(),
                fontSize = 14.sp,
                style = AppTheme.typography.body(),
            )
            // SpaceBetween puts the label at the start and the arrow at the far end, and the
            // spacer keeps at least 8 dp between them. Both use the textLink colour, so the row
            // reads as a link.
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(id = R.drawable.arrow_forward),
                contentDescription = stringResource(id = R.string.desc_forward_icon),
                modifier = Modifier.width(24.dp).height(24.dp),
                tint = AppTheme.colors.textLink()
            )
        }
    }
}

/**
 * Wrapper Composable for DCAF Attendance details
 * @param attendanceDcaf The object that contains complete Digital Corrective Action Form
 */
@Composable
fun DcafDetailsSection(
    modifier: Modifier = Modifier,
    attendanceDcaf: AttendanceDcaf
) {
    Column(
        modifier = modifier,
    ) {
        // Employee details header
        attendanceDcaf.name?.let {
            // The name line is left out entirely when name is null. The rows below always appear
            // and fall back to an empty string.
            Text(
                text = it,
                color = AppTheme.colors.textPrimary(),
                style = AppTheme.typography.body()
            )
        }
        // Null fields pass "" so titleValueRow always gets a non-null value, and each row keeps
        // its title even when the form lacks that data.
        titleValueRow(
            title = stringResource(id = R.string.job_title),
            value = attendanceDcaf.title ?: ""
        )
        titleValueRow(
            title = stringResource(id = R.string.employee_number),
            value = attendanceDcaf.emp34 ?: ""
        )
        SectionDivider()
        // Work details
        titleValueRow(
            title = stringResource(id = R.string.location),
            value = attendanceDcaf.facility ?: ""
        )
        titleValueRow(
            title = stringResource(id = R.string.department),
            value = attendanceDcaf.dept ?: ""
        )
        titleValueRow(
            title = stringResource(id = R.string.manager),
            value = attendanceDcaf.reportingManager ?: ""
        )
        SectionDivider()
        // Corrective action details
        ReviewSectionText(
            stringResource(id = R.string.level_of_action),
            attendanceDcaf.levelOfDisciplinaryAction
        )
        SectionDivider()
        // Here items is named and value keeps its default "". A non-empty priorDisciplinaryActions
        // list shows one line per entry, so two prior actions give two lines. A null or empty list
        // falls back to a single blank line.
        ReviewSectionText(
            stringResource(id = R.string.prior_levels_of_actions_on_current_pathway),
            items = attendanceDcaf.priorDisciplinaryActions
        )
        SectionDivider()
        // A missing hire date maps to null, which ReviewSectionText shows as an empty line; any
        // other date goes through formatShortDate first.
        ReviewSectionText(
            stringResource(id = R.string.date_of_hire),
            attendanceDcaf.dateOfHire?.let { formatShortDate(date = it) }
        )

        // Check if suspension is True in corrective action form
        if (attendanceDcaf.suspension == true) {
            // The divider sits inside the condition, so no extra divider appears when this block
            // is skipped. A suspension value of false or null hides the whole block.
            SectionDivider()
            ReviewSectionText(
                stringResource(id = R.string.suspension),
                if (attendanceDcaf.suspension == true) {
                    stringResource(id = R.string.suspension_yes)
                } else {
                    stringResource(id = R.string.suspension_no)
                }
            )
        }

        // Show the suspension period only when both dates are set
        if (attendanceDcaf.suspensionStartDate != null && attendanceDcaf.suspensionEndDate != null) {
            // This block does not depend on the suspension flag. It appears whenever both dates
            // are set, and a single date on its own shows nothing. Each date is formatted by
            // formatNumericDate and the two are joined with " - ", giving text of the form
            // "<start> - <end>".
            SectionDivider()
            ReviewSectionText(
                stringResource(id = R.string.suspension_dates),
                "${formatNumericDate(attendanceDcaf.suspensionStartDate)} " +
                        "- ${formatNumericDate(attendanceDcaf.suspensionEndDate)}"
            )
        }
    }
}

/**
 * Review screen container that displays 2 main sections of DCAF: [DcafDetailsSection] for details
 * of DCAF & [DcafSummarySection] for the summary section.
 *
 * @param navController controller used for in app navigation.
 * @param state holder for the screens [DcafState]
 * @param onEvent event triggered by user actions. Check [DcafEvent] for all allowed events to trigger.
 */
@Composable
fun DcafReviewScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    state: DcafState,
    onEvent: (DcafEvent) -> Unit
) {
    // Show dialog if notActionable is true
    val showNotActionableDialog = remember {
        // Starts false and is written only by the effect below. So even if state.notActionable is
        // already true, the dialog is missing from the first frame and appears one composition
        // later.
        mutableStateOf(false)
    }
    // Sync the dialog visibility whenever [state.notActionable] changes
    LaunchedEffect(state.notActionable) {
        // LaunchedEffect restarts whenever state.notActionable changes, so the flag follows every
        // change, including the change back to false.
        showNotActionableDialog.value = state.notActionable
    }
    // Enabled unconditionally, so system back is always intercepted here and never reaches default
    // back handling. It repeats the title bar's onBack steps in the same order.
    BackHandler(true) {
        onEvent(DcafEvent.OnDcafNotActionable(false))
        navController.navigateUp()
        RouteStack.pop()
    }
    // The bottom bar shows only the Done button. It calls navigateToRootScreen directly and,
    // unlike the three exit paths, sends no event and does not touch RouteStack. The content
    // column applies the Scaffold's inner padding before verticalScroll, so the scrolling area
    // starts below the title bar and ends above the bottom bar.
    Scaffold(
        modifier = Modifier.semantics(mergeDescendants = false) {
            // Exposes the testTag values of all descendants, such as WORK_LIST_SUB_SECTION, as
            // resource ids to UI automation tools.
            testTagsAsResourceId = true
        },
        topBar = {
            TitleBarWithBack(
                modifier = Modifier.background(AppTheme.colorTokens.neutralSurface()),
                titleText = stringResource(id = R.string.title_review_screen),
                onBack = {
                    onEvent(DcafEvent.OnDcafNotActionable(false))
                    navController.navigateUp()
                    RouteStack.pop()
                },
            )
        },
        bottomBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Back and Next Button row
                ButtonRow(
                    // Done button
                    nextEnabled = true,
                    showBack = false,
                    nextLabel = stringResource(id = R.string.done),
                    onBack = {},
                    onNext = {
                        navController.navigateToRootScreen()
                    },
                )
            }
        },
        content = {
            Column(
                modifier = Modifier
                    .background(AppTheme.colors.screenBackground())
                    .fillMaxSize()
                    .padding(it)
                    .verticalScroll(rememberScrollState()),
            ) {
                // Adds 16 dp side margins around both cards. The details card has 12 dp above it
                // and the summary card 12 dp above and below. That leaves a 12 dp gap between the
                // cards and 12 dp before the end of the scroll content.
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Details Section container
                    Card(
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        colors =
                        CardDefaults.cardColors(
                            containerColor = AppTheme.colors.cardBackground()
                        )
                    ) {
                        // The inner padding covers top, bottom and start only. The right-hand gap
                        // for ReviewSectionText values comes from their own 16 dp end padding.
                        Column(
                            modifier = Modifier.padding(
                                top = 16.dp,
                                bottom = 16.dp,
                                start = 16.dp
                            ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Receives the screen's own modifier parameter rather than a fresh
                            // Modifier. The Scaffold is built with a new Modifier, so whatever the
                            // caller passes is applied to each of the two sections.
                            DcafDetailsSection(
                                modifier = modifier,
                                attendanceDcaf = state.attendanceDcaf
                            )
                        }
                    }

                    // Summary Section container
                    Card(
                        modifier = Modifier
                            .padding(
                                vertical = 12.dp
                            )
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground())
                    ) {
                        Column(
                            modifier = Modifier.padding(
                                top = 16.dp,
                                bottom = 16.dp,
                                start = 16.dp
                            ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Gets the same navController, which the work list row uses for
                            // navigateToChallenge.
                            DcafSummarySection(
                                modifier = modifier,
                                attendanceDcaf = state.attendanceDcaf,
                                navController = navController
                            )
                        }
                    }
                }
            }
        }
    )
    // Dialog shown while the form is not actionable
    if (showNotActionableDialog.value) {
        // The dialog offers only a confirm action, and confirming runs the same exit steps as both
        // back paths. Nothing here clears the local flag, so the dialog stays composed until
        // state.notActionable itself turns false.
        showDialog(
            title = stringResource(id = R.string.not_actionable_alert_title),
            text = stringResource(id = R.string.not_actionable_alert_message),
            confirmButtonText = stringResource(id = R.string.view_dashboard),
            onConfirm = {
                onEvent(DcafEvent.OnDcafNotActionable(false))
                navController.navigateUp()
                RouteStack.pop()
            },
        )
    }
}
/**
 * Function that draws a horizontal line for a section as a divider
 */
@Composable
fun SectionDivider() {
    // Padding comes before background, so the neutral surface colour covers only the line itself
    // and not the 8 dp gaps above and below it.
    HorizontalDivider(
        modifier = Modifier
            .padding(
                vertical = 8.dp
            )
            .background(AppTheme.colorTokens.neutralSurface()),
    )
}

/**
 * Function that draws a Text element for a section title and description.
 * Shows [items] when it is not empty, otherwise [value].
 */
@Composable
fun ReviewSectionText(
    title: String,
    value: String? = "",
    items: List<String>? = listOf()
) {
    // Emits the title and body Texts straight into the caller's layout with no wrapping container,
    // so the caller's Column decides how they stack.
    Text(
        text = title,
        color = AppTheme.colors.textPrimary(),
        style = AppTheme.typography.label()
    )
    // isNullOrEmpty also smart-casts items to non-null for forEach. Items take priority when both
    // are given: items ["A", "B"] with value "C" shows A and B only.
    if (!items.isNullOrEmpty()) {
        items.forEach {
            // Each entry is its own Text capped at three lines with an ellipsis, so a long entry
            // is cut short instead of growing the card without limit.
            Text(
                text = it,
                modifier = Modifier.padding(
                    top = 4.dp,
                    end = 16.dp
                ),
                color = AppTheme.colors.textPrimary(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = AppTheme.typography.body()
            )
        }
    } else {
        // Reached when items is null or empty. A null value is shown as an empty Text, which still
        // adds its 4 dp top padding below the title.
        Text(
            text = value ?: "",
            modifier = Modifier.padding(
                top = 4.dp,
                end = 16.dp
            ),
            color = AppTheme.colors.textPrimary(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = AppTheme.typography.body()
        )
    }
}
