/*
 * Wraps a call to showNotificationsSpacer as reusable lazy-list item content.
 */
package app.ui.help

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object LazyItemContent {
    val itemContent: (@Composable LazyItemScope.() -> Unit) = {
        showNotificationsSpacer()
    }
}
