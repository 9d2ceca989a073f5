/*
 * Lists shift-change cards under a filter button and a dropdown menu, all inside a pull-to-refresh
 * container. Every user action becomes a ShiftChangesEvent, and what is drawn comes only from the
 * state passed in: refresh flag, menu visibility, selected filter and visible changes. A refresh
 * is requested when the screen first appears and again on each pull.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.dateutil.formatDateLabel
import app.theme.AppTheme
import app.timpani.state.ShiftChangesState
import timpani.events.ShiftChangesEvent

/**
 * The history tab: the user's shift changes, newest as the server sends them, filtered by type
 * through the menu; pulling down refreshes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShiftChangesList(
    state: ShiftChangesState,
    onEvent: (ShiftChangesEvent) -> Unit,
) {
    // The key never changes, so this refresh runs once when the list enters composition, not on
    // every recomposition.
    LaunchedEffect(true) { onEvent(ShiftChangesEvent.OnRefresh) }
    // The spinner follows state.isRefreshing, so it stays until the state reports the refresh is
    // done.
    PullToRefreshBox(
        isRefreshing = state.isRefreshing,
        onRefresh = { onEvent(ShiftChangesEvent.OnRefresh) },
        modifier = Modifier.fillMaxSize()
    ) {
        Column(Modifier.fillMaxSize()) {
            Box(Modifier.padding(horizontal = 16.dp)) {
                // The button shows the selected filter's name and sends the same event that
                // dismissing the menu sends.
                TextButton(onClick = { onEvent(ShiftChangesEvent.OnShiftChangesFilterClick) }) {
                    Text(state.selectedShiftChangesFilter.name, color = AppTheme.colors.primary)
                }
                // The menu is open only while state.showShiftChangeFilterMenu is true.
                DropdownMenu(
                    expanded = state.showShiftChangeFilterMenu,
                    onDismissRequest = { onEvent(ShiftChangesEvent.OnShiftChangesFilterClick) }
                ) {
                    // Each entry sends its own type; what is listed comes from
                    // state.visibleShiftChanges.
                    state.filterList.forEach { type ->
                        DropdownMenuItem(
                            text = { Text(type.name) },
                            onClick = { onEvent(ShiftChangesEvent.OnSelectedShiftChangesFilter(type)) }
                        )
                    }
                }
            }
            LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
                // Keys are change ids, so each id must appear only once in the list; duplicates
                // make LazyColumn throw.
                items(state.visibleShiftChanges, key = { it.id }) { change ->
                    Card(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).testTag("SHIFT_CHANGE"),
                        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.surface)
                    ) {
                        Column(Modifier.padding(16.dp)) {
                            Text(change.title, style = AppTheme.typography.cardTitle, color = AppTheme.colors.textPrimary)
                            Text(change.reason, color = AppTheme.colors.textPrimary)
                            // distinct() shows a single label when both dates are equal. With no
                            // dates, the string is empty and the line is skipped.
                            val dates = listOfNotNull(change.fromDate, change.toDate).distinct()
                                .joinToString(" → ") { it.formatDateLabel() }
                            if (dates.isNotEmpty()) Text(dates, color = AppTheme.colors.textPrimary)
                            // Departments follow the same rule: one name if both are equal, and no
                            // line if neither is set.
                            val departments = listOfNotNull(change.fromDepartment, change.toDepartment).distinct()
                                .joinToString(" → ")
                            if (departments.isNotEmpty()) Text(departments, color = AppTheme.colors.textPrimary)
                            // The creator line appears only when createdBy is set.
                            change.createdBy?.let { Text(it, color = AppTheme.colors.textPrimary) }
                        }
                    }
                }
            }
        }
    }
}
