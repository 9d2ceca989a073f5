package app.config2

import com.pritazo.inspire.features.timpani.domain.TimpaniUserFlags

/** What the home shell tells HomeViewModel (handled in HomeViewModel.handleEvent). */
sealed interface HomeEvent {
    /** The schedule tab was opened (logged to analytics). */
    data object NavigationSelected : HomeEvent
    data class SelectTab(val tab: Int) : HomeEvent
    data class UpdateFlags(val flags: TimpaniUserFlags) : HomeEvent
    data class ResetFlags(val onComplete: () -> Unit) : HomeEvent
    data object FetchInspireStatus : HomeEvent
}
