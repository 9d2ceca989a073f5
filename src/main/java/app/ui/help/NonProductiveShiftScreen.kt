/*
 * Compose screen that lists non-productive shift types and returns the picked one to the previous
 * screen. The choice is written under the "shiftType" key of the previous back stack entry's saved
 * state before popping, so the caller reads it from its own SavedStateHandle. The title bar's back
 * button only navigates up and writes no result.
 */
package app.ui.help

import app.ui.TitleBarWithBack

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.navigation.NavHostController
import app.theme.AppTheme
import app.timpani.state.AddRequestState
import app.ui.nonProductiveShiftPicker
import com.pritazo.inspire.R

@Composable
fun NonProductiveShiftScreen(
    addRequestState: AddRequestState,
    nonProductiveShiftTypes: List<String>,
    navController: NavHostController
) {
    // Exposes test tags as resource ids so UI automation can find composables by tag.
    Scaffold(modifier = Modifier.semantics { this.enableTestTags() },
        topBar = {
            TitleBarWithBack(
                modifier = Modifier.background(AppTheme.colors.topBarBackground),
                titleText =  stringResource(id = R.string.non_productive_shift),
                onBack = {
                    navController.navigateUp()
                }
            )
        }) {
        // The list scrolls vertically, and the Scaffold's inner padding keeps it clear of the top
        // bar.
        Column(
            modifier = Modifier
                .background(AppTheme.colorTokens.screenBackground)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(it)
        ) {
            // The current selection comes from the shared add-request state, so the previously
            // chosen type shows as selected.
            nonProductiveShiftPicker(nonProductiveShiftTypes = nonProductiveShiftTypes, selectedShiftType = addRequestState.addRequest.selectedShiftType, onShiftSelected = { type ->
                navController.previousBackStackEntry?.savedStateHandle?.set(
                    "shiftType",
                    type
                )
                navController.navigateUp()

            })
        }
    }
}

private fun SemanticsPropertyReceiver.enableTestTags() {
    testTagsAsResourceId = true
}
