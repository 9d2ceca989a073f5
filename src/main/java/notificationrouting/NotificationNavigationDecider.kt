/*
 * Maps each target kind from NotificationTargetResolver, one to one, onto the home shell's own
 * Destination values.
 */
package notificationrouting

import app.notifications.routing.NotificationTargetResolver
import app.notifications.routing.NotificationTargetResolver.NotificationTarget
import app.notifications.NotificationType

/** Tells the home shell where an opened notification leads, from the resolver's target kind. */
class NotificationNavigationDecider(private val resolver: NotificationTargetResolver) {

    enum class Destination { TimpaniSchedule, TimpaniScheduleWithEvent, Calendar, Default, NotificationsTab }

    /**
     * A null type goes to the resolver as is. Because this when is an expression with no else, any
     * new NotificationTarget needs a branch here before the code compiles.
     */
    fun decide(type: NotificationType?): Destination = when (resolver.resolveTarget(type)) {
        NotificationTarget.TimpaniScreenTarget -> Destination.TimpaniSchedule
        NotificationTarget.TimpaniEventOnlyTarget -> Destination.TimpaniScheduleWithEvent
        NotificationTarget.FsScheduleTarget -> Destination.Calendar
        NotificationTarget.NotificationsTabTarget -> Destination.NotificationsTab
        NotificationTarget.DelegateToLegacyHandler -> Destination.Default
    }
}
