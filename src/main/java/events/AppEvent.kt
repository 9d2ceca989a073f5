package events

import com.pritazo.inspire.features.timpani.domain.Notification
import timpani.events.EventType

/** App-wide events sent through EventBus. */
object AppEvent {
    /** A push notification was opened: the Timpani screen's OnPushNotification, which routes it to its target. */
    fun NotificationOpened(notification: Notification) = EventType.OnPushNotification(notification)
}
