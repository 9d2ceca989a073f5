/*
 * Builds a home screen as one column of title-bar composables separated by thin divider strips,
 * with every piece held as a composable lambda value in a single object. Small icon, image and
 * text lambdas sit beside the screen, and some are handed to the bars as slots: the date label
 * becomes leading content and the empty lambdas become dialog content. Each FullTitleBar gets its
 * own pair of remembered boolean states, created just before it, so the bars never share state.
 * All click handlers are empty lambdas, so taps have no effect from this screen.
 */
package app.ui

import com.pritazo.inspire.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * As an object, its lambdas are built once and shared by every caller, so any state a lambda needs
 * must come from remember calls inside its body, as HomeScreen does.
 */
internal object HomeComposables {
    val EmptyContentA: @Composable () -> Unit = {}
    val EmptyContentB: @Composable () -> Unit = {}
    /**
     * A 32 by 32 dp icon tinted with the theme's primary content color; its description is read
     * from string resources during composition, so it follows the device locale.
     */
    val CloseIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(id = R.string.close_icon_description),
            modifier = Modifier
                .width(32.dp)
                .height(32.dp),
            tint = AppTheme.colors.primaryContent()
        )
    }
    /**
     * Same 32 dp size and tint as the close icon, so the two line up when placed in the same slot.
     */
    val AvatarIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_square_university_hospital),
            contentDescription = stringResource(id = R.string.card_description),
            modifier = Modifier
                .width(32.dp)
                .height(32.dp),
            tint = AppTheme.colors.primaryContent()
        )
    }
    /**
     * Unlike the icons, Image applies no tint, so the picture keeps its own colors; the 39 by 40
     * dp box is not square, so the default Fit scaling keeps the whole picture inside it.
     */
    val ProfileImageContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.img_profile_pic),
            modifier = Modifier
                .width(39.dp)
                .height(40.dp),
            contentDescription = stringResource(id = R.string.profile_picture)
        )
    }
    /**
     * Passed below as the dialog content of the first bar; it emits nothing, so that slot adds no
     * UI.
     */
    val EmptyContentC: @Composable () -> Unit = {}
    /**
     * The semantics testTag lets UI tests find this text by tag; the text is a fixed literal, and
     * the lambda is passed as leadingContent of the Open Needs bar.
     */
    val DateLabelContent: @Composable () -> Unit = {
        Text(
            modifier = Modifier.semantics { testTag = "TITLE_BAR_SUB_HEADER" },
            text = "Sat, Jul 15th 2023",
            style = AppTheme.typography.subHeader(),
            color = AppTheme.colors.primaryContent()
        )
    }
    val EmptyContentD: @Composable () -> Unit = {}
    val EmptyContentE: @Composable () -> Unit = {}
    /**
     * Top arrangement with Start alignment stacks the bars from the top, aligned to the start
     * edge, which is the left side in left-to-right layouts; the bare Modifier gives the column no
     * size, so it wraps its children.
     */
    val HomeScreen: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // These are passed as MutableState objects rather than plain booleans, so FullTitleBar
            // can both read and write them; both start false and survive recomposition.
            val profileBarExpanded = remember { mutableStateOf(false) }
            val profileBarDismissed = remember { mutableStateOf(false) }
            FullTitleBar(
                modifier = Modifier,
                titleText = "Welcome, Jamie",
                subtitle = "https://storage.example/profile-image/sample_file.jpeg",
                avatarText = "JR",
                profileAction = { /* Handle leading content click here */ },
                buttonText = null,
                buttonAction = { /* Handle trailing content click here */ },
                showBackButtonPopupDialog = profileBarExpanded,
                isPopupDialogShowing = profileBarDismissed,
                backButtonDialog = EmptyContentC,
                workListIconAction = { /* handle button click here */ }
            )

            // The same 10 dp full-width divider is repeated between every pair of bars, so
            // changing its look means editing all four copies.
            Spacer(
                modifier = Modifier
                    .height(10.dp)
                    .fillMaxWidth()
                    .background(AppTheme.colors.sectionDivider())
            )

            TitleBarWithBack(
                modifier = Modifier,
                titleText = "Scheduling Guide",
                onBack = { /* Handle card click here */ }
            )

            Spacer(
                modifier = Modifier
                    .height(10.dp)
                    .fillMaxWidth()
                    .background(AppTheme.colors.sectionDivider())
            )

            // A separate pair of states, so changing this bar's dialog flags leaves the first bar
            // untouched.
            val openNeedsExpanded = remember { mutableStateOf(false) }
            val openNeedsDismissed = remember { mutableStateOf(false) }
            // The only call that passes leadingContent; the other two FullTitleBar calls leave it
            // at its default.
            FullTitleBar(
                modifier = Modifier,
                titleText = "Open Needs",
                leadingContent = DateLabelContent,
                subtitle = null,
                avatarText = null,
                profileAction = { /* Handle leading content click here */ },
                buttonText = null,
                buttonAction = { /* Handle trailing content click here */ },
                showBackButtonPopupDialog = openNeedsExpanded,
                isPopupDialogShowing = openNeedsDismissed,
                backButtonDialog = EmptyContentD,
                workListIconAction = { /* handle button click here */ }
            )

            Spacer(
                modifier = Modifier
                    .height(10.dp)
                    .fillMaxWidth()
                    .background(AppTheme.colors.sectionDivider())
            )

            TitleBarCloseable(
                modifier = Modifier,
                titleText = "Schedule Preferences",
                showClose = true,
                onClose = { /* Handle card delete here */ }
            )

            Spacer(
                modifier = Modifier
                    .height(10.dp)
                    .fillMaxWidth()
                    .background(AppTheme.colors.sectionDivider())
            )

            // A third independent state pair, again starting false.
            val updateBarExpanded = remember { mutableStateOf(false) }
            val updateBarDismissed = remember { mutableStateOf(false) }
            // The only FullTitleBar given a non-null buttonText; its buttonAction is still empty.
            FullTitleBar(
                modifier = Modifier,
                titleText = "Welcome, Jamie",
                subtitle = null,
                avatarText = null,
                profileAction = { /* Handle leading content click here */ },
                buttonText = "Update",
                buttonAction = { /* Handle trailing content click here */ },
                showBackButtonPopupDialog = updateBarExpanded,
                isPopupDialogShowing = updateBarDismissed,
                backButtonDialog = EmptyContentE,
                workListIconAction = { /* handle button click here */ }
            )

            Spacer(
                modifier = Modifier
                    .height(10.dp)
                    .fillMaxWidth()
                    .background(AppTheme.colors.sectionDivider())
            )

            // The last item in the column, so no divider follows it; showInfo is true and both
            // actions are empty.
            TitleBarWithInfo(
                modifier = Modifier,
                titleText = "My Worklist",
                infoButtonAction = { /* Handle Info button click here */ },
                backAction = { /* Handle Close button click here */ },
                showInfo = true,
            )
        }
    }
}
