/*
 * Builds two screen states, one for requests and one for shift changes, and keeps both current.
 * Each state comes from combining a local mutable state with a loader flow. The loader fetches
 * from the repository, emits the list, then suspends on its refresh channel until onEvent asks for
 * a reload. The loaders switch isRefreshing on the mutable state around each fetch. The
 * shift-change state also derives the filter choices and the visible list from the selected
 * filter.
 */
package timpani.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.Logger
import app.timpani.prefs.SettingsRepository
import app.timpani.state.RequestsState
import app.timpani.state.ShiftChangesState
import app.ui.SnackbarType
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.DataError
import com.pritazo.inspire.features.timpani.domain.Result
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import com.pritazo.inspire.features.timpani.domain.Toast
import com.pritazo.inspire.features.timpani.domain.history.Request
import com.pritazo.inspire.features.timpani.domain.history.ShiftChange
import com.pritazo.inspire.features.timpani.domain.history.ShiftChangeType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import timpani.events.ShiftChangesEvent
import timpani.events.EventType
import events.EventBus
import kotlinx.coroutines.flow.WhileSubscribed
import kotlin.time.Duration.Companion.minutes

class HistoryViewModel(
    private val repository: TimpaniRepository,
    private val settings: SettingsRepository
) : ViewModel() {

    /**
     * This is a rendezvous channel, so trySend is delivered only while the requests loader is
     * suspended in receive; any other refresh request is dropped.
     */
    private val requestsRefresh = Channel<Unit>()
    private val requestsMutableState = MutableStateFlow(RequestsState())
    /**
     * These properties must stay below requestsMutableState, because combine reads it while the
     * class is being initialised. Whenever the mutable state, the loaded list or the settings
     * userFlags change, the loaded values overwrite those fields. Collection stops 10 minutes
     * after the last subscriber leaves, and a later subscriber restarts the loader, which then
     * fetches again.
     */
    private val requestsStateFlow: StateFlow<RequestsState> =
        combine(
            requestsMutableState,
            buildRequestsFlow(),
            settings.userFlags
        ) { state, requests, userFlags ->
            state.copy(requests = requests, userFlags = userFlags)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(10.minutes), RequestsState())

    val requestsState: StateFlow<RequestsState>
        get() = requestsStateFlow

    private val shiftChangesRefresh = Channel<Unit>()
    private val shiftChangesMutableState = MutableStateFlow(ShiftChangesState())
    private val shiftChangesStateFlow: StateFlow<ShiftChangesState> =
        combine(
            shiftChangesMutableState,
            buildShiftChangesFlow()
        ) { state, shiftChanges ->
            val typeList = listOf(ShiftChangeType.All) +
                    shiftChanges.distinctBy {
                        it.type
                    }.map {
                        it.type
                    }.sortedBy { it }

            // If the selected type no longer occurs in the data, the visible list is empty while
            // the selection is kept.
            val filteredShiftChangeList = shiftChanges.filter {
                state.selectedShiftChangesFilter == ShiftChangeType.All ||
                        it.type == state.selectedShiftChangesFilter
            }

            state.copy(
                visibleShiftChanges = filteredShiftChangeList,
                filterList = typeList
            )
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(10.minutes), ShiftChangesState())

    val shiftChangesState: StateFlow<ShiftChangesState>
        get() = shiftChangesStateFlow

    /**
     * combine waits until every source has emitted, so the empty list lets the screen state appear
     * before the first fetch returns.
     */
    private fun buildRequestsFlow(): Flow<List<Request>> = flow {
        emit(listOf())
        requestsMutableState.update { it.copy(isRefreshing = true) }
        while (true) {
            val result = repository.requests()
            requestsMutableState.update { it.copy(isRefreshing = false) }

            // A success with null data and every failure both yield an empty list, replacing any
            // earlier list. Only network errors raise a toast.
            val requests = when (result) {
                is Result.Success -> result.data ?: listOf()
                else -> {
                    if (result is Result.Error && result.error is DataError.Network) {
                        EventBus.emit(
                            EventType.OnToastMessage(
                                Toast(
                                    title = R.string.timpani_error,
                                    message = R.string.timpani_a_network_error_occurred,
                                    stringMessage = result.timpaniErrorMessage,
                                    type = SnackbarType.ERROR
                                )
                            )
                        )
                    }
                    listOf()
                }
            }

            emit(requests)

            // Suspend until a refresh is requested, then reload
            requestsRefresh.receive()
            // This marks the reload as in progress before the loop fetches again, and the flag is
            // cleared once the result arrives.
            requestsMutableState.update { it.copy(isRefreshing = true) }
        }
    }

    /**
     * This follows the same emit, fetch, emit and wait cycle as the requests loader, using its own
     * channel and its own error message.
     */
    private fun buildShiftChangesFlow(): Flow<List<ShiftChange>> = flow {
        emit(listOf())
        shiftChangesMutableState.update { it.copy(isRefreshing = true) }

        while (true) {
            val result = repository.shiftChanges()
            shiftChangesMutableState.update { it.copy(isRefreshing = false) }

            val shiftChanges = when (result) {
                is Result.Success -> {
                    result.data ?: listOf()
                }
                else -> {
                    if (result is Result.Error && result.error is DataError.Network) {
                        EventBus.emit(
                            EventType.OnToastMessage(
                                Toast(
                                    title = R.string.timpani_error,
                                    message = R.string.timpani_something_went_wrong_getting_shift_changes,
                                    stringMessage = result.timpaniErrorMessage,
                                    type = SnackbarType.ERROR
                                )
                            )
                        )
                    }
                    listOf()
                }
            }

            emit(shiftChanges)

            // Suspend until a refresh is requested, then reload
            shiftChangesRefresh.receive()
            shiftChangesMutableState.update { it.copy(isRefreshing = true) }
        }
    }

    /**
     * trySend never suspends, so calling this while a loader is busy fetching, or while nobody is
     * collecting, leaves that list unchanged.
     */
    private fun refreshAll() {
        requestsRefresh.trySend(Unit)
        shiftChangesRefresh.trySend(Unit)
    }

    /**
     * Selecting a type also flips the menu's visibility, so choosing from an open menu closes it.
     */
    private fun selectShiftChangeType(shiftChangeType: ShiftChangeType) {
        shiftChangesMutableState.update {
            it.copy(
                showShiftChangeFilterMenu = !it.showShiftChangeFilterMenu,
                selectedShiftChangesFilter = shiftChangeType
            )
        }
    }

    private fun toggleFilterVisibility() {
        shiftChangesMutableState.update {
            it.copy(showShiftChangeFilterMenu = !it.showShiftChangeFilterMenu)
        }
    }

    /**
     * The when is exhaustive over ShiftChangesEvent. Filter events only change local state, while
     * OnRefresh reloads both lists.
     */
    fun onEvent(event: ShiftChangesEvent) {
        Logger.tag("HistoryViewModel").log("onEvent: $event")

        when (event) {
            ShiftChangesEvent.OnShiftChangesFilterClick -> toggleFilterVisibility()
            is ShiftChangesEvent.OnSelectedShiftChangesFilter -> selectShiftChangeType(event.shiftChangesFilter)
            ShiftChangesEvent.OnRefresh -> refreshAll()
        }
    }

    companion object
}
