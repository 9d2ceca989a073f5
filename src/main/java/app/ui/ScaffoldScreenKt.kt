/*
 * Builds a Material 3 Scaffold screen with a shadowed title bar on top, an optional footer bar at
 * the bottom and a column body holding the caller's content. Title parameters pass through to
 * ScaffoldTitleBar and footer parameters to Section. The remaining parameters set the body's
 * insets, background and scrolling, and the Scaffold's inner padding keeps the body clear of both
 * bars.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.theme.AppTheme as HcaTheme
import coil.ImageLoader

/**
 * Only titleText, containerColor, navController, scrollable and content have no defaults.
 * onBackClick defaults to navController.navigateUp(), and every other callback defaults to a
 * no-op.
 */
@Composable
fun ContentScaffold(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    titleText: String,
    titleContent: @Composable () -> Unit = EmptySlots.emptySlot,
    containerColor: Color,
    navController: NavController,
    onBackClick: () -> Unit = { navController.navigateUp() },
    profileLabel: String? = null,
    onProfileClick: () -> Unit = { },
    showProfile: Boolean = false,
    subtitle: String? = null,
    caption: String? = null,
    imageData: ImageLoader? = null,
    scrollable: Boolean,
    onSaveClick: () -> Unit = { },
    isEnabled: Boolean? = false,
    useSafeInsets: Boolean = false,
    imeAwareBar: Boolean = false,
    secondaryText: String = "",
    onNextClick: () -> Unit = { },
    isLoading: Boolean = false,
    showFooter: Boolean = true,
    highlighted: Boolean = false,
    footerText: String = "",
    onFooterClick: () -> Unit = { },
    extraText: String? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // With useSafeInsets, the default content insets keep only the top, start and end sides, so
    // the body gets no bottom inset. Otherwise all sides apply.
    val insets = if (useSafeInsets) {
        ScaffoldDefaults.contentWindowInsets
            .only(WindowInsetsSides.Top + WindowInsetsSides.Start + WindowInsetsSides.End)
    } else {
        ScaffoldDefaults.contentWindowInsets
    }

    // testTagsAsResourceId exposes test tags below this node, such as the body's tag, as resource
    // ids for UI tools that match on view ids.
    Scaffold(
        modifier = modifier.semantics { testTagsAsResourceId = true },

        topBar = {
            Surface(shadowElevation = 2.dp) {
                // The title bar gets a plain Modifier, and the caller's modifier stays on the
                // Scaffold itself.
                ScaffoldTitleBar(
                    modifier = Modifier,
                    titleText = titleText,
                    titleContent = titleContent,
                    subtitle = subtitle,
                    caption = caption,
                    imageData = imageData,
                    onSaveClick = onSaveClick,
                    profileLabel = profileLabel,
                    onProfileClick = onProfileClick,
                    showProfile = showProfile,
                    onBackClick = onBackClick
                )
            }
        },


        bottomBar = {
            if (imeAwareBar) {
                // The footer appears only when imeAwareBar is true; otherwise bottomBar is empty.
                // navigationBarsPadding and imePadding keep the surface above the navigation bar
                // and above the keyboard while it is open.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding()
                        .imePadding(),
                    color = HcaTheme.colorTokens.surface,
                    shadowElevation = 10.dp
                ) {
                    // The footer parameters are renamed on the way in. highlighted becomes
                    // showActions, isLoading becomes isHighlighted (which also picks the footer
                    // color), secondaryText becomes the title and footerText becomes the subtitle.
                    Section(
                        showSection = showFooter,
                        showActions = highlighted,
                        sectionTitle = secondaryText,
                        sectionSubtitle = footerText,
                        onFirstClick = onFooterClick,
                        onSecondClick = onNextClick,
                        isHighlighted = isLoading,
                        sectionFooter = extraText
                    )
                }
            }
        },

        contentWindowInsets = insets
    ) { padding ->
        val base = Modifier
            .testTag("TIMPANI_SCREEN_WITH_CONTENT")
            .background(containerColor)
            .fillMaxSize()

        // The scroll position is remembered across recomposition. When scrollable is false, the
        // empty Modifier leaves the chain unchanged.
        val scrollMod = if (scrollable) Modifier.verticalScroll(rememberScrollState()) else Modifier

        // The order of modifiers matters here. The inset padding comes after scrolling, so it
        // scrolls along with the content, and contentModifier comes last, so it applies inside
        // that padding.
        Column(
            modifier = base.then(scrollMod).padding(padding).then(contentModifier),
            content = content
        )
    }
}
