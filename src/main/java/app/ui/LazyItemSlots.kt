package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.help.EmptyState

/**
 * Lazy list item slots.
 */
object LazyItemSlots {

    /**
     * Item slot that shows the empty state.
     */
    val emptyItem: @Composable LazyItemScope.() -> Unit = {
        EmptyState()
    }

    /**
     * Full-width 80dp spacer item drawn in the surface color.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier
            .height(80.dp)
            .fillMaxWidth()
            .background(AppTheme.colors.surface)
        )
    }
}
