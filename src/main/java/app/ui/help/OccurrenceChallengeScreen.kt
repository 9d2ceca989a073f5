/*
 * Renders a form where the user types a reason for challenging an occurrence and submits it. The
 * screen keeps no text state of its own: the reason and the shouldNavigateUp flag come from the
 * caller, and every edit or submit goes out through onEvent as a TimeAndAttendanceEvent. The
 * caller must therefore feed each ReasonChanged value back in as challengeReason for the field to
 * show what was typed. The screen is left in three ways: the system back gesture, the scaffold's
 * back button, or the caller setting shouldNavigateUp to true. All three end in
 * navController.navigateUp().
 */
package app.ui.help

import com.pritazo.inspire.R

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.theme.AppTheme
import app.ui.ContentScaffold
import timpani.events.TimeAndAttendanceEvent

object OccurrenceChallengeScreen {
    @Composable
    fun Content(
        modifier: Modifier = Modifier,
        occurrenceId: String,
        challengeReason: String,
        shouldNavigateUp: Boolean,
        onEvent: (TimeAndAttendanceEvent) -> Unit,
        navController: NavController,
    ) {
        // Throws IllegalArgumentException during composition when occurrenceId is empty; Submit
        // sends this id unchanged.
        require(occurrenceId.isNotEmpty())

        // Routes the system back gesture through navigateUp, the same path as the toolbar back
        // button, instead of the default back handling.
        BackHandler(
            onBack = { navController.onBackPressed() },
        )

        // The content is not scrollable, so the weighted Spacer below can take the leftover height
        // and push the submit button to the bottom. imePadding on the content keeps the field and
        // button above the soft keyboard.
        ContentScaffold(
            modifier = modifier.background(AppTheme.colorTokens.screenBackground()),
            contentModifier =
                Modifier
                    .padding(
                        start = 16.dp,
                        top = 12.dp,
                        end = 16.dp,
                    ).imePadding(),
            titleText = stringResource(R.string.challenge),
            containerColor = AppTheme.colorTokens.screenBackground(),
            navController = navController,
            scrollable = false,
            content = {
                Text(
                    text = "Reason for Challenge",
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = AppTheme.colorTokens.secondaryText(),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    style = AppTheme.typography.label(),
                )
                val challengeDescriptionModifier =
                    Modifier
                        .fillMaxWidth()
                        .height(172.dp)
                        .border(1.dp, AppTheme.colors.outline(), RoundedCornerShape(8.dp))

                OutlinedTextField(
                    value = challengeReason,
                    onValueChange = {
                        onEvent(TimeAndAttendanceEvent.ReasonChanged(it))
                    },
                    modifier = challengeDescriptionModifier,
                    textStyle = AppTheme.typography.label(),
                    placeholder = ChallengeReasonContent.challengeReasonContent,
                    shape = RoundedCornerShape(size = 8.dp),
                    colors =
                        OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = AppTheme.colors.outline(),
                        ),
                )

                Spacer(modifier = Modifier.weight(1f))

                val bgColor = AppTheme.colors.accent()
                val textColor = AppTheme.colors.outline()
                val disabledState =
                    remember {
                        // Built once and cached by remember; this accent-coloured stroke is the
                        // border once a reason has been typed.
                        BorderStroke(2.dp, bgColor)
                    }
                val enabledState =
                    remember {
                        // Outline-coloured stroke, used as the border while the reason is empty.
                        BorderStroke(2.dp, textColor)
                    }

                OutlinedButton(
                    onClick = {
                        onEvent(TimeAndAttendanceEvent.Submit(occurrenceId, challengeReason))
                    },
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(IntrinsicSize.Min)
                            .padding(
                                top = 16.dp,
                                bottom = 50.dp,
                            ).imePadding(),
                    enabled =
                        challengeReason.isNotEmpty(),
                    border =
                        when (challengeReason.isEmpty()) {
                            // The same emptiness test drives enabled above: an empty reason gives
                            // a disabled button with the outline stroke, while any text, even a
                            // single space, enables Submit and switches to the accent stroke.
                            true -> enabledState
                            false -> disabledState
                        },
                ) {
                    // The label applies the same emptiness test as the border, using the outline
                    // colour when empty and the accent colour when filled, so the text and border
                    // colours always match.
                    with(OutlinedButtonLabel(challengeReason, textColor, bgColor)) {
                        Label()
                    }
                }
            },
            onBackClick = { onClose(navController) },
        )

        // Keyed on shouldNavigateUp, so it reruns only when the flag changes; a flag that stays
        // true triggers one navigateUp, not one per recomposition.
        LaunchedEffect(shouldNavigateUp) {
            if (shouldNavigateUp) {
                navController.navigateUp()
            }
        }
    }

    /**
     * Extension used by BackHandler; it delegates to navigateBack so every exit path shares one
     * implementation.
     */
    private fun NavController.onBackPressed() {
        navigateBack(this)
    }

    /**
     * Holds the inputs for the button label. Label is a RowScope extension, so it can only be
     * called inside the button's content lambda, here through with(...).
     */
    private class OutlinedButtonLabel(
        private val challengeReason: String,
        private val colorWhenEmpty: Color,
        private val colorWhenFilled: Color,
    ) {
        @Composable
        fun RowScope.Label() {
            val colorState =
                when (challengeReason.isEmpty()) {
                    true -> colorWhenEmpty
                    false -> colorWhenFilled
                }
            Text(
                text = stringResource(R.string.submit_challenge),
                color = colorState,
                style = AppTheme.typography.button(),
            )
        }
    }

    /**
     * Called from the scaffold's back button.
     */
    private fun onClose(navController: NavController) {
        navigateBack(navController)
    }

    /**
     * navigateUp pops to the parent destination; its Boolean result, false when nothing could be
     * popped, is ignored here.
     */
    private fun navigateBack(navController: NavController) {
        navController.navigateUp()
    }
}
