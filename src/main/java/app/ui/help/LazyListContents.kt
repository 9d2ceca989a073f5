package app.ui.help

import com.pritazo.inspire.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

/**
 * A container object for nested objects that contain code for items and elements within
 * lazy lists.
 */
object LazyListContents {

    /**
     * The composable lambda that produces the item spacer.
     */
    val itemSpacerLambda: @Composable LazyItemScope.() -> Unit =
        { with(LazyItemSpacer) { Content() } }

    /**
     * The composable lambda that produces the label for lists' various outlined buttons.
     */
    val outlinedLabelLambda: @Composable RowScope.() -> Unit =
        { with(OutlinedButtonLabel) { Content() } }

    /**
     * An object that represents a spacer that can be used between items within a
     * lazy list.
     */
    private object LazyItemSpacer {

        @Composable
        fun LazyItemScope.Content() {
            // This is a fixed 20dp gap. As a LazyItemScope extension, it can only be emitted
            // inside a lazy list item.
            Spacer(Modifier.height(20.dp))
        }

    }

    /**
     * An object that represents the text used for the label on various outlined
     * buttons within lists.
     */
    private object OutlinedButtonLabel {

        @Composable
        fun RowScope.Content() {
            // The 12sp size overrides the smallLabel style's font size. The text is always the
            // rate-and-review string, whichever outlined button uses this label.
            Text(
                text = stringResource(id = R.string.rateAndReviewButtonText),
                style = AppTheme.typography.smallLabel(),
                color = AppTheme.colors.buttonContent(),
                fontSize = 12.sp
            )
        }

    }

}
