/*
 * Renders the Timpani work list screen: a top bar with a back action and an optional info button,
 * then either an empty-state message or one card per work list entry. Data flows one way from
 * `TimpaniState` and `CommitmentState` into the UI, and user actions flow back out through
 * `onTimpaniEvent`, `onCommitmentEvent` and the `NavController`. Each card is drawn according to
 * the entry's `WorkListType`. Every branch shows a header, and only incomplete entries get a
 * divider and detail rows below it. The private helpers `navigateUp` and `showDivider` are shared
 * by all branches, so the back action and the divider look stay consistent across the screen.
 */
package app.ui.help

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.dateutil.formatNumericDateLabel
import app.navigation.navigateToEditMode
import app.theme.AppTheme
import app.timpani.state.CommitmentState
import app.timpani.state.TimpaniState
import app.timpani.ui.CommitmentItem
import app.timpani.ui.WorkItem
import app.timpani.ui.WorkListItemHeader
import app.timpani.ui.WorkListSubSection
import app.ui.TitleBarWithInfo
import app.ui.titleValueRow
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.enums.WorkListType
import com.pritazo.inspire.features.timpani.domain.history.Request
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.format
import kotlinx.datetime.toLocalDateTime
import com.pritazo.inspire.features.timpani.presentation.compose.events.CommitmentEvent
import timpani.events.EventType

/**
 * Main screen for the Timpani feature.
 *
 * Shows the user's work list as cards, or an empty state when there is no work list.
 *
 * @param modifier The modifier to be applied to the layout.
 */
@Composable
fun TimpaniScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    onTimpaniEvent: (EventType) -> Unit,
    state: TimpaniState,
    commitmentState: CommitmentState,
    onCommitmentEvent: (CommitmentEvent) -> Unit
) {
    // Navigates up when the hardware back button is pressed.
    BackHandler(enabled = true) {
        // The hardware back button and the title bar's back action both go through `navigateUp`,
        // so changing back behaviour there covers both paths.
        navigateUp(navController)
    }

    // The top bar is passed as the Scaffold slot, and the content lambda's `it` is the inner
    // padding that keeps the content clear of that bar.
    Scaffold(
        modifier = modifier.semantics {
            // Exposes the `testTag` values below, such as `TIMPANI_SCREEN_WITH_CONTENT`, as
            // resource ids for UI automation. Because it is set on the Scaffold, it applies to the
            // whole subtree.
            testTagsAsResourceId = true
        },
        topBar = {
            Surface(shadowElevation = 2.dp) {
                // The info button is shown only when a work list exists and its `workListGuide` is
                // neither null nor blank. A null `userWorkList` makes the safe call yield null,
                // `isNullOrBlank` returns true, and `not()` turns that into false.
                val hasInfo = state.userWorkList?.workListGuide.isNullOrBlank().not()
                // The caller's `modifier` is reused here with the surface background added, so any
                // modifier passed in affects the title bar as well as the Scaffold.
                TitleBarWithInfo(
                    modifier.background(AppTheme.colorTokens.surface()),
                    stringResource(R.string.timpani__title_timpani),
                    infoButtonAction = {
                        navController.navigateToEditMode(true)
                    },
                    backAction = { navigateUp(navController) },
                    showInfo = hasInfo
                )
            }
        }
    ) {
        // Brings `userWorkList` and `userFlags` into scope without the `state.` prefix. Some
        // branches still write `state.userFlags` explicitly, and both forms read the same object.
        with(state) {
            // The inner padding is applied after `verticalScroll`, so it is part of the scrolled
            // content, and the first card starts below the top bar.
            Column(
                modifier = Modifier
                    .testTag("TIMPANI_SCREEN_WITH_CONTENT")
                    .background(AppTheme.colors.pageBackground())
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(it)
            ) {
                // A null work list is the only trigger for the empty state. A non-null list with
                // no entries renders an empty padded column instead.
                if (userWorkList == null) {
                    EmptyState()
                } else {
                    // This 16dp horizontal inset applies to every card. The 12dp top padding on
                    // each card also spaces cards from each other and from the top bar.
                    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                        // Cards appear in the same order as `workList`, with one card per entry.
                        userWorkList.workList.forEach { data ->
                            Card(
                                modifier = Modifier
                                    .padding(top = 12.dp)
                                    .fillMaxWidth(),
                                shape = RoundedCornerShape(12.dp),
                                colors = CardDefaults.cardColors(
                                    containerColor = AppTheme.colors.cardBackground()
                                )
                            ) {
                                // All branches follow the same shape: a header highlighted when
                                // `data.completed` is true, and for incomplete entries a divider
                                // followed by type-specific rows. Types with no branch fall to
                                // `else` and add nothing inside the card.
                                Column {
                                    when (data.type) {
                                        WorkListType.WeeksUnderHourlyRequirement -> {
                                            WorkListItemHeader(
                                                title = data.title,
                                                highlighted = data.completed
                                            )
                                            // Completed entries show only the header. The divider
                                            // and the commitment rows appear only while the entry
                                            // is incomplete.
                                            if (!data.completed) {
                                                showDivider()
                                                // When `detail` or `commitments` is null, the card
                                                // shows the header and one divider only. The `index
                                                // < size - 1` check puts dividers between items but
                                                // not after the last. For example, with 3
                                                // commitments, dividers follow indices 0 and 1, so
                                                // there are 2 in total.
                                                data.detail?.commitments?.let { commitments ->
                                                    commitments.forEachIndexed { index, commitment ->
                                                        CommitmentItem(
                                                            modifier = modifier,
                                                            navController = navController,
                                                            commitment = commitment,
                                                            onCommitmentEvent = onCommitmentEvent,
                                                            commitmentState = commitmentState
                                                        )
                                                        if (index < commitments.size - 1) {
                                                            showDivider()
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Schedule preferences can show two sub-sections: a
                                        // due-date notice when `preferencesDue` is true, and a
                                        // default-preferences prompt while default preferences are
                                        // not set.
                                        WorkListType.SchedulePreferences -> {
                                            WorkListItemHeader(
                                                title = data.title,
                                                highlighted = data.completed
                                            )
                                            if (!data.completed) {
                                                showDivider()
                                                // Inside this lambda, `data` refers to the entry's
                                                // `detail`, which shadows the outer work list entry
                                                // of the same name.
                                                data.detail?.let { data ->
                                                    if (data.preferencesDue) {
                                                        val dueDate = data.preferencesDueDate
                                                        // The day count runs from today's date in the
                                                        // device's default time zone to the due date, and it
                                                        // is negative once the date has passed. For example,
                                                        // a due date three days after today gives 3. A null
                                                        // due date gives 0, which selects the overdue text
                                                        // below.
                                                        val daysUntilDue = dueDate?.let {
                                                            Clock.System.now()
                                                                .toLocalDateTime(TimeZone.currentSystemDefault())
                                                                .date
                                                                .daysUntil(it)
                                                        } ?: 0
                                                        // When the due date is null, an empty string is
                                                        // substituted, so the overdue message is built with
                                                        // an empty date argument.
                                                        val formattedDueDate = dueDate?.let {
                                                            formatNumericDateLabel(it)
                                                        } ?: ""

                                                        // Only a strictly positive count uses the styled
                                                        // "due in" text. Zero, meaning due today or no date,
                                                        // and any negative count both use the overdue
                                                        // resource string.
                                                        val subBodyText = if (daysUntilDue > 0) {
                                                            buildPreferencesDueText(
                                                                daysUntilDue = daysUntilDue,
                                                                dueDate = formattedDueDate
                                                            )
                                                        } else {
                                                            // The overdue string is wrapped as a plain
                                                            // `AnnotatedString` so both paths produce the same
                                                            // type for `subtitle`, which lets the same
                                                            // `WorkListSubSection` call accept either.
                                                            AnnotatedString(
                                                                stringResource(
                                                                    R.string.timpani__schedule_preferences_daysuntil_workitem_overdue,
                                                                    formattedDueDate
                                                                )
                                                            )
                                                        }

                                                        // The due notice is rendered only when
                                                        // `preferencesDueStartDate` is non-null. That date
                                                        // is passed on as `schedulePreferencesStartDate`,
                                                        // and the subtitle computed above is dropped when it
                                                        // is null.
                                                        data.preferencesDueStartDate?.let {
                                                            WorkListSubSection(
                                                                modifier = modifier,
                                                                title = stringResource(R.string.timpani__work_item_sp_title),
                                                                subtitle = subBodyText,
                                                                navController = navController,
                                                                onTimpaniEvent = onTimpaniEvent,
                                                                schedulePreferencesStartDate = it
                                                            )
                                                        }
                                                    }
                                                    // This divider is meant to separate the due notice
                                                    // from the default-preferences prompt below. It is
                                                    // added only when both can appear, which mirrors the
                                                    // condition checked after this block.
                                                    if (data.preferencesDue && !data.defaultPreferencesSet) {
                                                        showDivider()
                                                    }
                                                }
                                                // This check sits outside the `detail?.let`, so the
                                                // default-preferences prompt also appears when
                                                // `detail` is null, because `null != true` holds.
                                                if (data.detail?.defaultPreferencesSet != true) {
                                                    WorkListSubSection(
                                                        modifier = modifier,
                                                        title = stringResource(R.string.timpani_default_preferences_card_title),
                                                        subtitle = stringResource(R.string.timpani_default_preferences_card_object),
                                                        navController = navController,
                                                        workListType = WorkListType.SchedulePreferences,
                                                        onTimpaniEvent = onTimpaniEvent
                                                    )
                                                }
                                            }
                                        }

                                        // Each swap request becomes a `WorkItem` keyed by
                                        // `request.id`. Here `incoming` is passed as `isPrimary`,
                                        // and `name` is shown as the value.
                                        WorkListType.SwapRequests -> {
                                            WorkListItemHeader(
                                                title = data.title,
                                                highlighted = data.completed
                                            )
                                            if (!data.completed) {
                                                showDivider()
                                                // Dividers go only between requests, using the same
                                                // last-index check as the commitments. A null
                                                // `requests` list leaves the header and one divider.
                                                data.detail?.requests?.let { requests ->
                                                    requests.forEachIndexed { index: Int, request: Request ->

                                                        WorkItem(
                                                            modifier = modifier,
                                                            id = request.id,
                                                            title = request.title,
                                                            value = request.name,
                                                            date = request.date,
                                                            isPrimary = request.incoming,
                                                            navController = navController
                                                        )
                                                        if (index < requests.size - 1) {
                                                            showDivider()
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Each challenge occurrence renders an `OccurrenceCard`,
                                        // then a divider, then an optional "challenge by" row,
                                        // then a divider before the next occurrence.
                                        WorkListType.ChallengeAttendance -> {
                                            WorkListItemHeader(
                                                title = data.title,
                                                highlighted = data.completed
                                            )
                                            if (!data.completed) {
                                                showDivider()
                                                // Only the first occurrence gets `showHeader`, and
                                                // only the last gets `showExpandOnly`. For example,
                                                // with 3 occurrences index 0 has the header and
                                                // index 2 is expand-only. With a single occurrence,
                                                // index 0 is both.
                                                data.detail?.occurrences?.let { occurrences ->
                                                    occurrences.forEachIndexed { index, occurrence ->
                                                        OccurrenceCard(
                                                            occurrence = occurrence,
                                                            showHeader = index == 0,
                                                            showExpandOnly = index == occurrences.size - 1,
                                                            navController = navController,
                                                            isTimpaniAttendanceV2Enabled = state.userFlags.isAttendanceV2Enabled,
                                                            showDetails = true
                                                        )
                                                        showDivider()
                                                        // The body row needs a `challengeBy` date. When it
                                                        // is null, both `occurrenceDate` and `bodyText` stay
                                                        // null and the row is skipped.
                                                        val occurrenceDate = occurrence.challengeBy
                                                            ?.let { formatNumericDateLabel(it) }
                                                        val bodyText = occurrenceDate?.let {
                                                            stringResource(
                                                                R.string.timpani__occurrence_body,
                                                                it
                                                            )
                                                        }
                                                        // The formatted date is inserted into the
                                                        // `timpani__occurrence_body` string and shown beside
                                                        // the `timpani__occurrence_title` label with 16dp
                                                        // padding.
                                                        bodyText?.let { subBody ->
                                                            titleValueRow(
                                                                modifier = Modifier.padding(16.dp),
                                                                title = stringResource(R.string.timpani__occurrence_title),
                                                                value = subBody
                                                            )
                                                        }
                                                        // This check skips the divider after the last
                                                        // occurrence, because the card's bottom edge follows
                                                        // it.
                                                        if (index < occurrences.size - 1) {
                                                            showDivider()
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // This branch shows no per-entry detail: a fixed message
                                        // with a null title is passed to `WorkListSubSection` and
                                        // tagged with `WorkListType.ShiftTypePreferences`.
                                        WorkListType.ShiftTypePreferences -> {
                                            WorkListItemHeader(
                                                title = data.title,
                                                highlighted = data.completed
                                            )
                                            if (!data.completed) {
                                                showDivider()
                                                WorkListSubSection(
                                                    modifier = modifier,
                                                    title = null,
                                                    subtitle = stringResource(R.string.timpani__zip_cluster_flag_message),
                                                    navController = navController,
                                                    workListType = WorkListType.ShiftTypePreferences,
                                                    onTimpaniEvent = onTimpaniEvent
                                                )
                                            }
                                        }

                                        // As with shift type preferences, incomplete entries get
                                        // one fixed sub-section built from string resources and
                                        // tagged `WorkListType.AboutMe`.
                                        WorkListType.AboutMe -> {
                                            WorkListItemHeader(
                                                title = data.title,
                                                highlighted = data.completed
                                            )
                                            if (!data.completed) {
                                                showDivider()
                                                WorkListSubSection(
                                                    modifier = modifier,
                                                    title = stringResource(R.string.timpani__about_me_pilot_education_notification_title),
                                                    subtitle = stringResource(R.string.timpani__about_me_pilot_education_notification_body),
                                                    navController = navController,
                                                    workListType = WorkListType.AboutMe,
                                                    onTimpaniEvent = onTimpaniEvent
                                                )
                                            }
                                        }

                                        // Dcaf entries are gated by `isDCAFEnabled`. With the flag
                                        // off, not even the header is drawn, unlike every other
                                        // branch.
                                        WorkListType.Dcaf -> {
                                            if (state.userFlags.isDCAFEnabled) {
                                                WorkListItemHeader(
                                                    title = data.title,
                                                    highlighted = data.completed
                                                )
                                                if (!data.completed) {
                                                    showDivider()
                                                    // This uses the `WorkListSubSection` overload that
                                                    // takes the `dcaf` detail. It does not pass
                                                    // `onTimpaniEvent`, and it is skipped when
                                                    // `attendanceDcaf` is null.
                                                    data.detail?.attendanceDcaf?.let { dcaf ->
                                                        WorkListSubSection(
                                                            modifier = modifier,
                                                            dcaf = dcaf,
                                                            navController = navController
                                                        )
                                                    }
                                                }
                                            }
                                        }

                                        else -> {}
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Navigates to the previous screen in the navigation stack.
 *
 * @param navController The controller for navigating between screens.
 */
private fun navigateUp(navController: NavController) {
    // Pops the back stack by one destination, or moves to the parent destination per
    // `NavController.navigateUp`. Both back paths on this screen go through this call.
    navController.navigateUp()
}

/**
 * Composable function that displays an empty state with an icon, title, and description text.
 */
@Composable
fun EmptyState() {
    // Everything is horizontally centred, and the 114dp top padding places the icon well below the
    // top bar.
    Column(modifier = Modifier.padding(top = 114.dp).fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // Empty state icon
        Image(
            painter = painterResource(R.drawable.ic_no_scheduled_shifts),
            contentDescription = stringResource(R.string.timpani_image_icon_content_description),
            modifier = Modifier.padding(vertical = 5.dp)
        )
        // The vertical gaps add up: 5dp image padding plus this 4dp spacer sit between the icon
        // and the heading.
        Spacer(modifier = Modifier.height(4.dp))
        // Empty state heading
        Text(
            text = stringResource(R.string.timpani_no_work_list_heading),
            fontSize = 22.sp,
            style = AppTheme.typography.headline()
        )
        // This 4dp spacer plus the description's own 4dp top padding give 8dp between the heading
        // and the description.
        Spacer(modifier = Modifier.height(4.dp))
        // Empty state description
        Text(
            text = stringResource(R.string.home_no_scheduled_shifts_desc),
            modifier = Modifier.padding(top = 4.dp),
            color = AppTheme.colors.textPrimary(),
            fontSize = 14.sp,
            style = AppTheme.typography.bodyText()
        )
    }
}

/**
 * Composable function that displays a horizontal divider on the surface background, inset at the start.
 */
@Composable
private fun showDivider() {
    // `background` comes before `padding`, so the surface colour fills the full width, including
    // the 16dp start inset. The line itself is drawn only after that inset.
    HorizontalDivider(
        modifier = Modifier
            .background(AppTheme.colorTokens.surface())
            .padding(start = 16.dp)
    )
}

/**
 * Builds the schedule preferences due text, emphasizing the day count and the due date.
 */
@Composable
fun buildPreferencesDueText(daysUntilDue: Int, dueDate: String) = buildAnnotatedString {
    // Builds five spans that alternate between the primary text colour and the emphasis colour, so
    // only the day count and the date stand out.
    withStyle(style = SpanStyle(color = AppTheme.colors.textPrimary())) {
        // These fixed English fragments, unlike the overdue text, do not come from string
        // resources.
        append("Your schedule preferences are due in ")
    }
    withStyle(style = SpanStyle(color = AppTheme.colors.emphasis())) {
        // The count is shown exactly as passed. In this file it is always positive, because the
        // caller only uses this text when `daysUntilDue > 0`. For example, 3 produces "3 day(s)".
        append("$daysUntilDue day(s)")
    }
    withStyle(style = SpanStyle(color = AppTheme.colors.textPrimary())) {
        append(". Please submit your preferences on or before ")
    }
    withStyle(style = SpanStyle(color = AppTheme.colors.emphasis())) {
        // `dueDate` is the already-formatted label. For example, `daysUntilDue` 3 and a label L
        // give "Your schedule preferences are due in 3 day(s). Please submit your preferences on
        // or before L."
        append(dueDate)
    }
    withStyle(style = SpanStyle(color = AppTheme.colors.textPrimary())) {
        append(".")
    }
}
