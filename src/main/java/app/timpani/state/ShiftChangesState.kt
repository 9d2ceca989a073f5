/*
 * Holds immutable screen state for a list of shift changes, keeping the full list apart from the
 * subset that is shown.
 */
package app.timpani.state

import com.pritazo.inspire.features.timpani.domain.history.ShiftChange
import com.pritazo.inspire.features.timpani.domain.history.ShiftChangeType

/**
 * Defaults give an idle, empty state with the All filter selected and its menu hidden.
 */
data class ShiftChangesState(
    val isRefreshing: Boolean = false,
    val showShiftChangeFilterMenu: Boolean = false,
    val selectedShiftChangesFilter: ShiftChangeType = ShiftChangeType.All,
    val shiftChanges: List<ShiftChange> = emptyList(),
    val visibleShiftChanges: List<ShiftChange> = emptyList(),
    val filterList: List<ShiftChangeType> = emptyList()
)
