/*
 * Hosts a modal bottom sheet where the user picks a non-productive shift type for a date, and
 * reports its closing to the calendar as OnAddRequestBottomSheetDismissed. A remembered flag
 * records whether the sheet has been seen visible, and each recomposition compares it with the
 * sheet state so that a hide which bypasses onDismissRequest still sends the event. Picking a type
 * sends the dismissal event and then navigates with the chosen type and date.
 */
package app.ui

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import kotlinx.datetime.LocalDate
import timpani.events.CalendarIntent
import app.navigation.navigateToShiftType
import app.ui.nonProductiveShiftPicker
import app.theme.AppTheme

// Accessors for the flag that records whether the sheet has been shown.
private fun readOpenFlag(openFlag: MutableState<Boolean>): Boolean = openFlag.value

private fun writeOpenFlag(openFlag: MutableState<Boolean>, value: Boolean) {
    openFlag.value = value
}

private fun emitDismiss(onEvent: (CalendarIntent) -> Unit) {
    onEvent(CalendarIntent.OnAddRequestBottomSheetDismissed)
}

@Composable
fun ShiftSheet(
    modifier: Modifier = Modifier,
    date: LocalDate?,
    nonProductiveShiftTypes: List<String>,
    onEvent: (CalendarIntent) -> Unit,
    navController: NavController
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The flag starts false, so the first composition, before the sheet has animated in, does not
    // count as a close.
    val cameClosedAfterOpen = remember { mutableStateOf(false) }
    // Report the dismissal once the sheet is hidden after having been visible.
    if (!sheetState.isVisible && readOpenFlag(cameClosedAfterOpen)) {
        // The flag is cleared before the event is sent, so later recompositions while the sheet
        // stays hidden do not repeat it.
        writeOpenFlag(cameClosedAfterOpen, false)
        onEvent(CalendarIntent.OnAddRequestBottomSheetDismissed)
    } else if (sheetState.isVisible) {
        writeOpenFlag(cameClosedAfterOpen, true)
    }
    val onDismiss = remember(onEvent) {
        {
            // Resetting the flag here stops the recomposition check above from sending a second
            // dismissal for the same close.
            writeOpenFlag(cameClosedAfterOpen, false)
            emitDismiss(onEvent)
        }
    }
    ModalBottomSheet(
        sheetState = sheetState,
        onDismissRequest = onDismiss,
        containerColor = AppTheme.colorTokens.bottomSheetBackground(),
        modifier = modifier
            .navigationBarsPadding()
    ) {
        nonProductiveShiftPicker(
            nonProductiveShiftTypes = nonProductiveShiftTypes
        ) { shiftType ->
            onEvent(CalendarIntent.OnAddRequestBottomSheetDismissed)
            // The date may be null and is passed on unchanged.
            navController.navigateToShiftType(shiftType, date)
        }
    }
}
