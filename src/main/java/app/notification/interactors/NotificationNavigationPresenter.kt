package app.notification.interactors

import app.listeners.PositionListener
import app.mvp.BasePresenter
import com.pritazo.inspire.features.timpani.domain.Notification

/**
 * The legacy route of an opened notification: it goes to the home shell's schedule-notification
 * case (1917), which picks the date from the notification's params or falls back to My Schedule.
 */
class NotificationNavigationPresenter : BasePresenter<PositionListener>() {
    fun onNotificationClicked(notification: Notification) {
        view?.onValueChanged(1917, notification)
    }
}
