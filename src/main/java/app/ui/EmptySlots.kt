package app.ui

import androidx.compose.runtime.Composable

/**
 * Both lambdas render nothing. Pass either where a non-null slot is required.
 */
object EmptySlots {

    /**
     * Reusable empty slot for optional ui slots.
     * Use for any Composable slot position where nothing should be rendered.
     */
    val emptySlot: @Composable () -> Unit = {}

    /**
     * Empty slot for UI composable slot positions.
     */
    val emptyUiSlot: @Composable () -> Unit = {}
}
