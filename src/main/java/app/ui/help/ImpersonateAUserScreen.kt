/*
 * Shows a screen where a user number is typed and submitted as an impersonation request through
 * onEvent. One saveable text value drives the field's content, the button's border, its enabled
 * flag, its label color and both submission paths. Submitting by the keyboard's Done action or by
 * the button sends the same TimpaniEvent.OnImpersonateUser, and neither path sends anything while
 * the text is empty. Back navigation from the header goes through navigateBack.
 */
package app.ui.help

import com.pritazo.inspire.R

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.theme.AppTheme
import app.ui.TimpaniScreenWithContent
import inputs.HcaTextField
import timpani.events.TimpaniEvent

@Composable
fun ImpersonateAUserScreen(
    modifier: Modifier = Modifier,
    onEvent: (TimpaniEvent) -> Unit,
    navController: NavController
) {
    // rememberSaveable keeps the typed text across recomposition and configuration changes such as
    // rotation.
    var user34 by rememberSaveable { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Keyed on Unit, this runs once when the screen enters composition, after the field below has
    // attached focusRequester, so the input field receives focus on entry.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    BackHandler(enabled = false) {
        navigateBack(navController = navController)
    }

    TimpaniScreenWithContent(
        modifier = modifier.background(AppTheme.colorTokens.surface),
        contentModifier = Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
            .imePadding(),
        headerTitle = stringResource(R.string.impersonateAUser),
        contentBgColor = AppTheme.colorTokens.surface,
        navController = navController,
        onBackPress = {
            navigateBack(navController = navController)
        },
        isScrollable = false
    ) {
        Column(
            modifier = Modifier
                .padding(top = 22.dp)
                .fillMaxWidth()
                // Tapping outside the input field dismisses the keyboard
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    focusManager.clearFocus()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // focusRequester must sit on this field's modifier so the initial requestFocus call
            // has a target, and the test tag lets UI tests locate the field.
            val inputModifier = Modifier
                .padding(top = 2.dp)
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .semantics { testTag = "IMPERSONATE_A_USER_INPUT_FIELD" }

            HcaTextField(
                modifier = inputModifier,
                variant = "outlined",
                value = user34,
                onValueChange = { user34 = it },
                label = stringResource(R.string.enter_userNo),
                hint = stringResource(R.string.enter_usrNo),
                enabled = true,
                isError = false,
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        if (user34.isNotEmpty()) {
                            // Focus is cleared before the event is sent, which dismisses the
                            // keyboard. When the text is empty, the Done action does nothing.
                            focusManager.clearFocus()
                            onEvent(TimpaniEvent.OnImpersonateUser(user34Id = user34))
                        }
                    }
                )
            )

            // The weighted spacer takes the Column's leftover height and pushes the button toward
            // the bottom of the screen.
            Spacer(modifier = Modifier.weight(1f))

            val inputFilledColor = AppTheme.colors.enabledContent
            val inputEmptyColor = AppTheme.colors.disabledContent
            // Both strokes are remembered once and built from the colors read on first
            // composition.
            val filledStroke = remember { BorderStroke(2.dp, inputFilledColor) }
            val emptyStroke = remember { BorderStroke(2.dp, inputEmptyColor) }

            // The button mirrors the input. For "" it is disabled and shows the 2dp disabled-color
            // border. Once any character is typed, for example "7", it is enabled, shows the
            // enabled-color border and sends the text unchanged, without clearing focus first.
            OutlinedButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .padding(top = 16.dp, bottom = 50.dp)
                    .imePadding()
                    .semantics { testTag = "IMPERSONATE_A_USER_START_IMPERSONATION_BUTTON" },
                border = if (user34.isEmpty()) emptyStroke else filledStroke,
                enabled = user34.isNotEmpty(),
                onClick = {
                    onEvent(TimpaniEvent.OnImpersonateUser(user34Id = user34))
                }
            ) {
                // The label receives the same two colors and the same text, so its color switches
                // in step with the border.
                ButtonLabelContent(inputEmptyColor, inputFilledColor, user34)
            }
        }
    }
}

/**
 * Shared by the header back press and the BackHandler callback. navigateUp moves up from the
 * current destination.
 */
private fun navigateBack(navController: NavController) {
    navController.navigateUp()
}
