/*
 * Wraps FullTitleBar for title-bar callers and fills in the inputs they do not give: two locally
 * held visibility flags, the EmptySlots.emptyUiSlot slot and a work-list icon action that does
 * nothing.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import coil.ImageLoader

@Composable
internal fun ScaffoldTitleBar(
    modifier: Modifier,
    titleText: String,
    titleContent: @Composable () -> Unit,
    subtitle: String?,
    caption: String?,
    imageData: ImageLoader?,
    onSaveClick: () -> Unit,
    profileLabel: String?,
    onProfileClick: () -> Unit,
    showProfile: Boolean,
    onBackClick: () -> Unit
) {
    // Both flags start false and are remembered at this call site, so they keep their values
    // across recomposition. The MutableState objects themselves are passed on, so FullTitleBar can
    // read and change them.
    val deleteExplanationVisible = remember { mutableStateOf(false) }
    val deleteConfirmationVisible = remember { mutableStateOf(false) }

    FullTitleBar(
        modifier,
        titleText,
        titleContent,
        subtitle,
        caption,
        imageData,
        onSaveClick,
        profileLabel,
        onProfileClick,
        showProfile,
        deleteExplanationVisible,
        deleteConfirmationVisible,
        EmptySlots.emptyUiSlot,
        onBackClick,
        workListIconAction = { }
    )
}
