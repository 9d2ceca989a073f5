/*
 * Shows a step where the user writes additional comments for an attendance challenge. The text
 * lives in the shared OccurrenceChallengeState, and each change is sent upward as an
 * AttendanceEvent instead of being stored here. The system back gesture and the Back button both
 * go through navigateBackAndReset, so the NavController and RouteStack pop together. Next records
 * the AdditionalComments summary question, then opens media upload, and the close icon opens an
 * exit confirmation dialog.
 */
package app.media.upload

import app.navigation.navigateToOccurrenceMediaUpload
import app.review.ButtonRow
import app.ui.ClosableTitleBar

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.review.CommentTextField
import app.review.ExitConfirmContent
import app.theme.AppTheme as HcaTheme
import app.timpani.state.OccurrenceChallengeState
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.enums.SummaryQuestionType
import com.pritazo.inspire.support.RouteStack
import timpani.events.AttendanceEvent

@Composable
fun AdditionalCommentsScreen(
    modifier: Modifier = Modifier,
    state: OccurrenceChallengeState,
    isOccurrence: Boolean,
    onEvent: (AttendanceEvent) -> Unit,
    navController: NavController,
) {
    // Only the dialog's visibility is local; remember keeps it across recompositions but not after
    // the screen leaves composition.
    var isExitDialogOpen by remember { mutableStateOf(false) }

    // System back skips the exit dialog and leaves the step directly, the same way the Back button
    // does.
    BackHandler {
        navigateBackAndReset(navController)
    }

    // Toolbar
    val toolbar: @Composable () -> Unit = {
        ClosableTitleBar(
            onClose = { isExitDialogOpen = true }
        )
    }

    Scaffold(
        modifier = modifier.semantics { testTagsAsResourceId = true },
        topBar = toolbar
    ) { padding ->
        Column(
            modifier = Modifier
                .background(HcaTheme.colors.background)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(HcaTheme.colors.background)
            ) {

                CommentTextField(
                    onCommentChange = { onEvent(AttendanceEvent.OnAdditionalCommentChange(it)) },
                    comment = state.occurrenceChallenge.additionalComments,
                    title = if (isOccurrence) {
                        // When isOccurrence is true, the occurrence type is inserted into the
                        // title string; otherwise a fixed string without an argument is used.
                        stringResource(R.string.additional_comments_suggestions_occurrence, state.occurrence.occurrenceType)
                    } else {
                        stringResource(R.string.additional_comments_suggestions_no_occurrence)
                    },
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                )
            }
            Spacer(modifier = Modifier.weight(1f))

            // Next stays disabled until the comment has at least one character, and a
            // whitespace-only comment counts. The event is sent before navigating, so the summary
            // question is recorded before media upload opens.
            ButtonRow(
                showBack = true,
                onBack = { navigateBackAndReset(navController) },
                onNext = { onEvent.invoke(AttendanceEvent.OnAddSummaryQuestion(listOf(SummaryQuestionType.AdditionalComments)))
                                navController.navigateToOccurrenceMediaUpload()
                },
                nextEnabled = state.occurrenceChallenge.additionalComments.isNotEmpty()
            )

            // Both callbacks only hide the dialog here; navController and onEvent are passed on so
            // ExitConfirmContent can act on them itself.
            if (isExitDialogOpen) {
                ExitConfirmContent(
                    onConfirm = { isExitDialogOpen = false },
                    onCancel = { isExitDialogOpen = false },
                    navController = navController,
                    onEvent = onEvent
                )
            }
        }
    }
}

/**
 * Every back path calls this, so the navigation back stack and RouteStack each drop one entry per
 * step back.
 */
private fun navigateBackAndReset(navController: NavController) {
    navController.navigateUp()
    RouteStack.pop()
}
