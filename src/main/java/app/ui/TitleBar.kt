/*
 * Draws the header rows used at the top of screens: a Row with a fixed 49dp height holding an
 * optional leading back or close button, a weighted title that takes the leftover width, and
 * optional trailing controls. FullTitleBar is the general form, and TitleBarWithBack hands it only
 * a title and back action. TitleBarWithInfo and TitleBarCloseable lay out their own rows with the
 * same padding and height. BackButton and FullTitleBar share two MutableState flags: the first
 * makes a back press ask for confirmation, and the second, set by the button, makes FullTitleBar
 * compose the caller's dialog, which nothing here sets back to false.
 */
package app.ui

import com.pritazo.inspire.R

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import coil.ImageLoader
import java.util.Locale

/**
 * The title's weight(1f) gives it all the width left after the optional close button, so the close
 * button keeps its 32dp even with a long title.
 */
@Composable
fun TitleBarCloseable(
    modifier: Modifier = Modifier,
    titleText: String,
    showClose: Boolean = false,
    onClose: () -> Unit
) {
    Row(
        modifier = modifier
            .padding(start = 7.dp, top = 16.dp, end = 16.dp, bottom = 12.dp)
            .height(49.dp)
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // With the default showClose of false, the title starts at the row's 7dp padding plus its
        // own 8dp.
        if (showClose) {
            CloseButton(onClose)
        }
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            text = titleText,
            color = AppTheme.colors.titleText,
            fontWeight = FontWeight.Bold,
            style = AppTheme.typography.titleBar
        )
    }
}

/**
 * showInfo is nullable and tested with != false, so only an explicit false hides the info button;
 * null shows it like true.
 */
@Composable
fun TitleBarWithInfo(
    modifier: Modifier = Modifier,
    titleText: String,
    infoButtonAction: () -> Unit,
    backAction: (() -> Unit)? = null,
    showInfo: Boolean? = false
) {
    Row(
        modifier = modifier
            .padding(start = 7.dp, top = 16.dp, end = 16.dp, bottom = 12.dp)
            .height(49.dp)
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        if (backAction != null)
            // Each call remembers fresh flags that start false and are never set true here, so
            // every press calls backAction directly without a confirmation step.
            BackButton(
                { backAction() },
                showPopupDialog = remember { mutableStateOf(false) },
                isPopupDialogShowing = remember { mutableStateOf(false) }
            )
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            text = titleText,
            color = AppTheme.colors.titleText,
            fontWeight = FontWeight.Bold,
            style = AppTheme.typography.titleBar
        )

        if (showInfo != false)
            ScheduleGuideButton(infoButtonAction)
    }
}

/**
 * Both remembered flags stay false and backButtonDialog is empty, so a back press always goes
 * straight to onBack; with onBack null no back button is drawn and the title gets 9dp start
 * padding.
 */
@Composable
fun TitleBarWithBack(
    modifier: Modifier = Modifier,
    titleText: String,
    onBack: (() -> Unit)? = null
) {
    val showPopupDialog = remember { mutableStateOf(false) }
    val isPopupDialogShowing = remember { mutableStateOf(false) }

    FullTitleBar(
        modifier = modifier,
        titleText = titleText,
        subtitle = null,
        avatarText = null,
        profileAction = {},
        buttonText = null,
        buttonAction = {},
        showBackButtonPopupDialog = showPopupDialog,
        isPopupDialogShowing = isPopupDialogShowing,
        backButtonDialog = {},
        backAction = onBack,
        workListIconAction = {},
    )
}

/**
 * The remember calls in the default arguments run inside composition, so a caller that passes no
 * flags gets its own per-call-site state that outlives recompositions.
 */
@Composable
fun FullTitleBar(
    modifier: Modifier = Modifier,
    titleText: String,
    leadingContent: @Composable () -> Unit = EmptySlots.emptySlot,
    subtitle: String? = null,
    avatarText: String? = null,
    avatarImage: ImageLoader? = null,
    profileAction: () -> Unit = {},
    buttonText: String? = null,
    buttonAction: () -> Unit = {},
    buttonEnabled: Boolean? = false,
    showBackButtonPopupDialog: MutableState<Boolean> = remember { mutableStateOf(false) },
    isPopupDialogShowing: MutableState<Boolean> = remember { mutableStateOf(false) },
    backButtonDialog: @Composable () -> Unit = {},
    backAction: (() -> Unit)? = null,
    showWorklistIcon: Boolean? = false,
    workListIconAction: () -> Unit = {},
    worklistCount: Int? = 0
) {
    // The dialog is composed before and outside the Row, so the 49dp height does not constrain it,
    // and it shows whenever the flag is true, even if backAction is null.
    if (isPopupDialogShowing.value) backButtonDialog()

    Row(
        modifier = modifier
            .padding(start = 7.dp, top = 16.dp, end = 16.dp, bottom = 12.dp)
            .height(49.dp)
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        if (backAction != null)
            BackButton(
                { backAction() },
                showPopupDialog = showBackButtonPopupDialog,
                isPopupDialogShowing = isPopupDialogShowing
            )

        // An empty title is replaced by a weighted Spacer so the trailing button, worklist icon
        // and avatar stay pushed to the end; leadingContent is not composed in that case.
        if (titleText.isEmpty()) {
            Spacer(Modifier.weight(1f))
        } else {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = if (backAction == null) 9.dp else 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier
                        .semantics {
                            testTag = "TITLE_BAR_WELCOME_MESSAGE"
                        },
                    text = titleText,
                    color = AppTheme.colors.titleText,
                    fontWeight = FontWeight.Bold,
                    style = AppTheme.typography.titleBar,
                )
                // leadingContent sits in the Column under the title text, not before it in the
                // row.
                leadingContent()
            }
        }

        // Only a null buttonText removes the button; an empty string still draws an outlined
        // button with no label.
        buttonText?.let {
            // A null buttonEnabled counts as enabled, but the parameter defaults to false, so the
            // button is disabled unless a caller passes true or null.
            val enabled = buttonEnabled != false
            OutlinedButton(
                modifier = Modifier
                    .semantics {
                        testTag = "UPDATE_SUBMIT_TITLE_BAR_BUTTON"
                    }
                    .wrapContentWidth(),
                onClick = { buttonAction() },
                enabled = enabled,
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = AppTheme.colors.buttonInactive
                ),
                border = BorderStroke(
                    width = 2.dp,
                    color = if (enabled) AppTheme.colors.buttonActive else AppTheme.colors.buttonInactive
                )
            ) {
                Text(
                    text = buttonText,
                    modifier = Modifier,
                    color = if (enabled) AppTheme.colors.buttonActive else AppTheme.colors.buttonInactive,
                    fontSize = 19.sp,
                    style = AppTheme.typography.buttonLabel
                )
            }
        }

        // Same null rule as showInfo: null or true shows the icon, and worklistCount is passed
        // through unchanged, null included.
        if (showWorklistIcon != false) {
            WorklistButton(R.drawable.icon_worklist_group, worklistCount, workListIconAction)
        }

        // The avatar appears only when avatarText is non-null; Locale.ROOT keeps the uppercasing
        // independent of the device locale, so for example "i" always becomes "I".
        avatarText?.let {
            profileAvatar(
                modifier = Modifier
                    .height(49.dp)
                    .width(49.dp)
                    .padding(4.dp),
                imageUrl = subtitle,
                initials = avatarText.uppercase(Locale.ROOT),
                imageLoader = avatarImage,
                textStyle = AppTheme.typography.avatarLabel,
                onClick = profileAction,
            )
        }
    }
}

/**
 * showPopupDialog is read at click time, not at composition, so a caller that flips it changes the
 * behavior of the very next press.
 */
@Composable
private fun BackButton(
    onBack: () -> Unit,
    showPopupDialog: MutableState<Boolean>,
    isPopupDialogShowing: MutableState<Boolean>
) {
    IconButton(
        modifier = Modifier
            .semantics {
                testTag = "TITLE_BAR_BACK_BUTTON"
            }
            .width(32.dp)
            .height(32.dp),
        onClick = {
            // Ask for confirmation through the dialog instead of leaving directly when requested
            if (showPopupDialog.value) {
                // onBack is not called on this path; setting the flag recomposes FullTitleBar,
                // which then composes backButtonDialog.
                isPopupDialogShowing.value = true
            } else {
                onBack.invoke()
            }
        },
        content = HomeComposables.EmptyContentA,
    )
}

/**
 * The interaction source and ripple are remembered so they survive recomposition; clip comes
 * before clickable so the ripple is bounded by the 5dp rounded corners. With onClose null a click
 * still ripples but does nothing.
 */
@Composable
private fun ScheduleGuideButton(
    onClose: (() -> Unit)? = null,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val ripple = remember { androidx.compose.material3.ripple() }
    val clickableModifier = Modifier
        .clip(shape = RoundedCornerShape(5.dp))
        .clickable(
            interactionSource = interactionSource,
            indication = ripple,
            onClick = {
                onClose?.invoke()
            }
        )

    // Tools that find nodes by test tag depend on this exact string, as they do for the other
    // testTag values in these composables.
    androidx.compose.material3.Surface(
        modifier = clickableModifier
            .semantics {
                testTag = "SCHEDULE_GUIDE_BUTTON"
            },
        content = HomeComposables.ProfileImageContent
    )
}

/**
 * The background is put before the padding in TitleBarCloseable's chain, so the color also fills
 * the padded area around the title.
 */
@Composable
fun ClosableTitleBar(
    onClose: () -> Unit
) {
    Surface(shadowElevation = 2.dp) {
        TitleBarCloseable(
            modifier = Modifier
                .background(AppTheme.colorTokens.titleBarBackground),
            titleText = stringResource(id = R.string.clear_logs_action_title),
            showClose = true,
            onClose = onClose
        )
    }
}

@Composable
private fun CloseButton(
    onClose: () -> Unit
) {
    // Unlike BackButton, onClose is wired straight to onClick, with no confirmation flag in
    // between.
    androidx.compose.material3.IconButton(
        modifier = Modifier
            .semantics {
                testTag = "TITLE_BAR_CLOSE_BUTTON"
            }
            .width(32.dp)
            .height(32.dp),
        onClick = onClose,
        content = HomeComposables.CloseIconContent,
    )
}
