/*
 * Shows a scrollable screen with three titled sections from the `attendanceDcaf` record in
 * `DcafState`, each body drawn as markdown by `DetailSection`. The system back gesture and the
 * title bar's back arrow both end in `onBackPressed`. That function calls `navigateUp` and then
 * `RouteStack.pop`, so every back action changes both the nav controller and `RouteStack`.
 */
package app.correctiveaction

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.theme.AppTheme
import app.timpani.state.DcafState
import app.ui.TitleBarWithBack
import app.ui.help.renderMarkdown
import com.pritazo.inspire.R
import com.pritazo.inspire.support.RouteStack

/**
 * Shows the corrective action details screen.
 */
@Composable
fun CorrectiveActionScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    state: DcafState,
) {
    // The handler is always enabled, so the system back gesture runs `onBackPressed` and pops
    // `RouteStack`, just as the title bar's back arrow does.
    BackHandler(enabled = true) { onBackPressed(navController) }

    // `testTagsAsResourceId` exposes test tags as resource ids to UI automation. With
    // `mergeDescendants` set to false, child semantics stay separate.
    Scaffold(
        modifier = Modifier.semantics(false) { testTagsAsResourceId = true },
        topBar = {
            Surface(shadowElevation = 2.dp) {
                TitleBarWithBack(
                    modifier = Modifier.background(AppTheme.colorTokens.backgroundPrimary),
                    titleText = stringResource(id = R.string.corrective_action_details),
                    onBack = { navigateBack(navController) }
                )
            }
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .background(AppTheme.colorTokens.backgroundPrimary)
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This inner column sits inside the scrolling column, so its 16dp padding scrolls
            // along with the sections.
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The list order sets the on-screen order of the sections. Each pair holds a
                // heading string resource and a body that may be null.
                val bodyContent = listOf(
                    Pair(
                        R.string.summary_of_offense,
                        state.attendanceDcaf.detailSummaryOfOffensesLeadingToAction
                    ),
                    Pair(
                        R.string.corrective_action_expectation,
                        state.attendanceDcaf.requiredCorrectiveActionExpectation
                    ),
                    Pair(
                        R.string.additional_next_steps_if,
                        state.attendanceDcaf.additionalNextStepsIfEmployeeDoesNotMeetRequired
                    )
                )

                for ((resId, text) in bodyContent) {
                    // The heading resource id becomes a string here, during composition.
                    DetailSection(stringResource(resId), text)
                }
            }
        }
    }
}

/**
 * Lays out a heading, an 8dp gap, the markdown body and a 12dp gap. When content is null the body
 * is skipped but both spacers remain, leaving 20dp below the heading.
 */
@Composable
fun DetailSection(title: String, content: String?) {
    // Headline
    Text(
        text = title,
        modifier = Modifier,
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.subtitle
    )
    Spacer(Modifier.height(8.dp))
    content?.let { renderMarkdown(it) }
    Spacer(Modifier.height(12.dp))
}

/**
 * Public entry point for the title bar's back action. It shares its path with the system back
 * gesture, so both pop `RouteStack` the same way.
 */
fun navigateBack(navController: NavController) {
    onBackPressed(navController)
}

private fun onBackPressed(navController: NavController) {
    // `also` runs `RouteStack.pop` whatever `navigateUp` returns, so the pop happens even when
    // there is no destination to go up to.
    navController.navigateUp().also {
        RouteStack.pop()
    }
}
