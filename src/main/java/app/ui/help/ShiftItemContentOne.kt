/*
 * Sealed base class whose Content draws the facility item inside a lazy list item, using the
 * selected facility from its state together with the modifier and navController it holds.
 */
package app.ui.help

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.timpani.state.TimeAndAttendanceState

sealed class ShiftItemContentOne(private val modifier: Modifier,
                           private val state: TimeAndAttendanceState,
                           private val navController: NavController
) {
    @Composable
    open fun Content(item: LazyItemScope) {
        with (item) {
            showFacilityItem(modifier = modifier, selectedFacility = state.selectedFacility, navController = navController)
        }
    }
}
