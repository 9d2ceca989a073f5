package events

import com.pritazo.inspire.features.timpani.domain.Notification

/** App-wide events sent through EventBus. */
sealed interface AppEvent {
    /** A push notification was opened; the Timpani screens route to its target. */
    data class NotificationOpened(val notification: Notification) : AppEvent
}
