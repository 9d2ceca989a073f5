/*
 * Renders a scrolling screen with a title bar and one card listing an entry per shift option in
 * CommitmentState, with dividers between entries. Both the system back gesture and the title bar's
 * back action pop the NavController one level, while the info button opens edit mode with false.
 * Entries are drawn by ShiftCardContent, which gets the whole state, the option and
 * onCommitmentEvent, so user actions flow back out through that callback. Test tags are exposed as
 * resource ids from the scaffold down.
 */
package app.ui.help

import app.navigation.navigateToEditMode

import com.pritazo.inspire.R

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.theme.AppTheme
import app.timpani.state.CommitmentState
import app.timpani.ui.ShiftCardContent
import app.ui.TitleBarWithInfo
import com.pritazo.inspire.features.timpani.presentation.compose.events.CommitmentEvent

/**
 * Everything shown comes from commitmentState; the screen keeps no state of its own besides the
 * scroll position.
 */
@Composable
fun CommitmentScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    commitmentState: CommitmentState,
    onCommitmentEvent: (CommitmentEvent) -> Unit
) {
    // Enabled unconditionally, so every system back press while this screen is composed goes to
    // navigateUp here.
    BackHandler(enabled = true) { backAction(navController) }
    // mergeDescendants = false keeps children as separate semantic nodes, and enableTestTags makes
    // testTag values readable as resource ids by tooling outside Compose.
    Scaffold(
        modifier = modifier
            .semantics(mergeDescendants = false) { enableTestTags() },
        topBar = {
            Surface(shadowElevation = 2.dp) {
                // showInfo is false for an empty shiftOptionsList, so the info button only appears
                // when there are options.
                TitleBarWithInfo(
                    modifier = modifier.background(AppTheme.colorTokens.o()),
                    titleText = stringResource(R.string.shift_screen_title),
                    infoButtonAction = { navController.navigateToEditMode(false) },
                    backAction = { goBack(navController) },
                    showInfo = commitmentState.shiftOptionsList.isNotEmpty()
                )
            }
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .testTag("TIMPANI_SCREEN_WITH_CONTENT").background(AppTheme.colors.s()).fillMaxSize()
                .verticalScroll(rememberScrollState()).padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = stringResource(R.string.no_upcoming_shift_message),
                    fontSize = 14.sp,
                    style = AppTheme.typography.f(),
                    color = AppTheme.colors.z(),
                )
                Card(
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = AppTheme.colors.k0()),
                    modifier = Modifier.padding(top = 16.dp).fillMaxWidth()
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // withIndex supplies the position needed below to decide whether a divider
                        // follows the entry.
                        for ((i, element) in
                            commitmentState.shiftOptionsList.withIndex()) {
                            // With a null selectedCommitment no entry renders, yet dividers are
                            // still drawn; otherwise every entry receives the same startDate.
                            commitmentState.selectedCommitment?.let {
                                ShiftCardContent(
                                    modifier,
                                    navController,
                                    commitmentState,
                                    element,
                                    onCommitmentEvent,
                                    it.startDate
                                )
                            }
                            // A divider follows every entry except the last: with three options,
                            // indices 0 and 1 get one and 2 does not; an empty list never enters
                            // the loop.
                            if (i < commitmentState.shiftOptionsList.size - 1) {
                                HorizontalDivider(
                                    modifier = Modifier.background(AppTheme.colorTokens.o())
                                        .padding(start = 16.dp),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Reached only from the BackHandler; goBack performs the same navigateUp for the title bar.
 */
private fun backAction(navController: NavController) {
    navController.navigateUp()
}

/**
 * Visible outside this file, unlike backAction; pops one level from the back stack.
 */
fun goBack(navController: NavController) {
    navController.navigateUp()
}

/**
 * Applied on the scaffold so descendant tags, such as the content column's, are exposed as
 * resource ids.
 */
private fun SemanticsPropertyReceiver.enableTestTags() {
    testTagsAsResourceId = true
}
