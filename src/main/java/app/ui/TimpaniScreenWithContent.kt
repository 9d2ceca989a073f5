/*
 * Gives Timpani screens a shared layout by passing their header and content through to
 * ContentScaffold, with no footer. The sub-title and the optional action sit together in one row
 * next to the title.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController

/**
 * A Timpani screen: the title bar (title, optional sub-title, optional action) over the content,
 * drawn by ContentScaffold, with a back arrow that runs onBackPress.
 */
@Composable
fun TimpaniScreenWithContent(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    headerTitle: String,
    headerSubTitle: @Composable () -> Unit = {},
    contentBgColor: Color = Color.Unspecified,
    navController: NavController,
    onBackPress: () -> Unit = { navController.navigateUp() },
    headerAction: @Composable () -> Unit = {},
    showHeaderAction: Boolean = false,
    isLoading: Boolean = false,
    isScrollable: Boolean = true,
    mainContent: @Composable ColumnScope.() -> Unit
) {
    // contentBgColor defaults to Color.Unspecified, which is passed through as the container
    // colour.
    ContentScaffold(
        modifier = modifier,
        contentModifier = contentModifier,
        titleText = headerTitle,
        titleContent = {
            Row {
                // The sub-title comes first, so the action sits after it in the same row.
                headerSubTitle()
                // headerAction is drawn only when showHeaderAction is true, even if an action is
                // given.
                if (showHeaderAction) headerAction()
            }
        },
        containerColor = contentBgColor,
        navController = navController,
        onBackClick = onBackPress,
        scrollable = isScrollable,
        isLoading = isLoading,
        showFooter = false,
        content = mainContent
    )
}
