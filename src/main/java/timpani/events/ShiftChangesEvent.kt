package timpani.events

import com.pritazo.inspire.features.timpani.domain.history.ShiftChangeType

/** What the shift-changes (history) list asks of HistoryViewModel.onEvent. */
sealed interface ShiftChangesEvent {
    data object OnShiftChangesFilterClick : ShiftChangesEvent
    data class OnSelectedShiftChangesFilter(val shiftChangesFilter: ShiftChangeType) : ShiftChangesEvent
    data object OnRefresh : ShiftChangesEvent
}
