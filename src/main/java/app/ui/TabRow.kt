/*
 * Draws a Material 3 tab row whose selection lives in remembered local state, seeded once from
 * selectedTabIndex. A click writes the new index into that state, which recolors the labels and
 * moves the indicator, and then reports the index through onSelectedIndexChange. Two private
 * MutableIntState helpers do every read and write of that state.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.localColorScheme

// Renders nothing when there is only a single tab
@Composable
fun TabRow(
    modifier: Modifier = Modifier,
    tabs: List<String>,
    selectedTabIndex: Int = 0,
    onSelectedIndexChange: (Int) -> Unit
) {
    // An empty list passes this check and draws an empty bar with no indicator.
    if (tabs.size != 1) {
        // The state is remembered without keys, so later changes to selectedTabIndex from the
        // caller do not move the selection; only clicks do.
        val selectedIndexState = remember { mutableIntStateOf(selectedTabIndex) }
        val colorScheme = localColorScheme.current

        // This call resolves to the Material 3 TabRow, because containerColor and indicator are
        // not parameters of this function.
        TabRow(
            selectedTabIndex = selectedIndexState.getSelectedIndex(),
            modifier = modifier,
            containerColor = AppTheme.colorTokens.paletteLowerQ0,
            contentColor = colorScheme.selectedContent,
            indicator = { tabPositions: List<TabPosition> ->
                if (selectedIndexState.getSelectedIndex() < tabPositions.size) {
                    // The guard above means an out-of-range index, such as 2 with two tabs or 0
                    // with none, draws no indicator instead of indexing past tabPositions.
                    TabRowDefaults.SecondaryIndicator(
                        Modifier
                            .tabIndicatorOffset(tabPositions[selectedIndexState.getSelectedIndex()]),
                        color = colorScheme.selectedContent
                    )
                }
            }
        ) {
            // Each click updates the local state before the callback, so the row shows the new
            // selection even if the caller ignores it.
            tabs.forEachIndexed { index, title ->
                Tab(
                    selected = selectedIndexState.getSelectedIndex() == index,
                    onClick = {
                        selectedIndexState.setSelectedIndex(index)
                        onSelectedIndexChange(index)
                    },
                ) {
                    val style = AppTheme.typography.tabLabel
                    val color =
                        if (selectedIndexState.getSelectedIndex() == index) colorScheme.selectedContent else colorScheme.unselectedContent
                    Text(
                        text = title,
                        color = color,
                        style = style,
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 16.dp)
                    )
                }
            }
        }
    }
}

/**
 * Reading intValue here subscribes the tabs and the indicator lambda to the state, so a click
 * recomposes both.
 */
private fun MutableIntState.getSelectedIndex(): Int {
    return this.intValue
}

private fun MutableIntState.setSelectedIndex(value: Int) {
    this.intValue = value
}
