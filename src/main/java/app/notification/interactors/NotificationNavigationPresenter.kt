package app.notification.interactors

import app.json.AppPreferences
import app.listeners.PositionListener
import app.mvp.BasePresenter
import app.notifications.NotificationType
import com.pritazo.inspire.features.timpani.domain.Notification

/**
 * The legacy route of an opened notification, by its type, to the home shell's codes: a badge
 * opens the user's badges (317); a shift with an AssignmentID its shift detail (1918); a swap the
 * user asked for or was refused its swap screen (1920), one another user offered theirs (1921);
 * the rest of the schedule kinds the schedule on their date (1917).
 */
class NotificationNavigationPresenter(private val preferences: AppPreferences) : BasePresenter<PositionListener>() {
    fun onNotificationClicked(notification: Notification) {
        val code = when (notification.notificationType) {
            NotificationType.BADGES_EARNED, NotificationType.BADGES_EXPIRED, NotificationType.BADGES_REMINDER -> {
                view?.onValueChanged(317, preferences.getLong("UserId", 0L))
                return
            }
            NotificationType.OPEN_NEEDS_ACCEPTED, NotificationType.SHIFT_CREATED, NotificationType.SHIFT_MODIFIED ->
                if (notification.params["AssignmentID"] != null) 1918 else 1917
            NotificationType.SHIFT_TRADE_OFFERED_SELF, NotificationType.SHIFT_TRADE_OFFER_DENIED -> 1920
            NotificationType.SHIFT_TRADE_OFFER_OTHER -> 1921
            NotificationType.SHIFT_TRADE_DENIED ->
                if (notification.params["NotificationFor"].equals("requestor", ignoreCase = true)) 1920 else 1917
            else -> 1917
        }
        view?.onValueChanged(code, notification)
    }
}
