/*
 * Sealed base class whose Content draws the occurrence summary for the state's selected facility
 * inside a lazy list item.
 */
package app.ui.help

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.timpani.state.TimeAndAttendanceState

sealed class ShiftItemContentTwo(private val modifier: Modifier,
                           private val state: TimeAndAttendanceState,
) {
    @Composable
    open fun Content(item: LazyItemScope) {
        with (item) {
            showOccurrenceSummary(modifier = modifier, selectedFacility = state.selectedFacility)
        }
    }
}
