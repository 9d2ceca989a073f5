package timpani.events

import com.pritazo.inspire.features.timpani.domain.Notification

/** What the notifications list sends to NotificationsViewModel.onEvent. */
sealed interface NotificationsEvent {
    data class Clicked(val notification: Notification) : NotificationsEvent
    data object Dismissed : NotificationsEvent
    /** The avatar in the title bar: the host (HomeActivity) opens the account hub. */
    data object BackToHome : NotificationsEvent
}
