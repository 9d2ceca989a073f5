/*
 * Classifies a notification type into one of five target objects and performs no navigation
 * itself. A null type, or a type in neither listed group, resolves to DelegateToLegacyHandler. The
 * Timpani group is split again by a nested when: TIMPANI_INCOMING_SWAP_WITHDRAWN goes to
 * NotificationsTab, types in DIRECT_SHOW_TIMPANI_TYPES go to TimpaniScreen, and the rest go to
 * TimpaniEventOnly. A separate fixed list of schedule types resolves to FsSchedule. The only state
 * is that constant set, which resolveTarget reads on every call.
 */
package app.notifications.routing

import app.notifications.NotificationType

class NotificationTargetResolver {

    /**
     * Sealed, so a when over targets can be exhaustive. The toString overrides give labels without
     * the "Target" suffix, except DelegateToLegacyHandler, whose label matches its name.
     */
    sealed interface NotificationTarget {
        data object DelegateToLegacyHandler : NotificationTarget {
            override fun toString() = "DelegateToLegacyHandler"
        }
        data object NotificationsTabTarget : NotificationTarget {
            override fun toString() = "NotificationsTab"
        }
        data object TimpaniScreenTarget : NotificationTarget {
            override fun toString() = "TimpaniScreen"
        }
        data object TimpaniEventOnlyTarget : NotificationTarget {
            override fun toString() = "TimpaniEventOnly"
        }
        data object FsScheduleTarget : NotificationTarget {
            override fun toString() = "FsSchedule"
        }

    }

    /**
     * Returns the same target on every call for the same type. A type must appear in the outer
     * Timpani list before the inner split applies to it.
     */
    fun resolveTarget(type: NotificationType?): NotificationTarget {
        if (type == null) {
            return NotificationTarget.DelegateToLegacyHandler
        }
        return when (type) {
            // Timpani types
            NotificationType.TIMPANI_REQUEST_APPROVED,
            NotificationType.TIMPANI_PICKUP_REQUEST_AUTO_APPROVED,
            NotificationType.TIMPANI_OUTGOING_SWAP_PEER_APPROVED,
            NotificationType.TIMPANI_OUTGOING_SWAP_PEER_APPROVED_NEEDS_MANAGER_APPROVAL,
            NotificationType.TIMPANI_INCOMING_SWAP_MANAGER_APPROVED,
            NotificationType.TIMPANI_DCAF_REVIEW,
            NotificationType.TIMPANI_SCHEDULE_POSTED,
            NotificationType.TIMPANI_REQUEST_DENIED,
            NotificationType.TIMPANI_PICKUP_REQUEST_APPROVED,
            NotificationType.TIMPANI_PICKUP_REQUEST_DENIED,
            NotificationType.TIMPANI_INCOMING_SWAP_REQUEST,
            NotificationType.TIMPANI_INCOMING_SWAP_MANAGER_REJECTED,
            NotificationType.TIMPANI_INCOMING_SWAP_WITHDRAWN,
            NotificationType.TIMPANI_OUTGOING_SWAP_PEER_REJECTED,
            NotificationType.TIMPANI_OUTGOING_SWAP_MANAGER_APPROVED,
            NotificationType.TIMPANI_OUTGOING_SWAP_MANAGER_REJECTED,
            NotificationType.TIMPANI_NEW_ATTENDANCE_OCCURRENCE,
            NotificationType.TIMPANI_ATTENDANCE_CHALLENGE_EXCUSED,
            NotificationType.TIMPANI_ATTENDANCE_CHALLENGE_REJECTED,
            NotificationType.TIMPANI_SUBMIT_PREFERENCES_REMINDER,
            NotificationType.TIMPANI_ABOUT_ME_INCOMPLETE,
            NotificationType.TIMPANI_SHIFT_MOVE_APPROVED,
            NotificationType.TIMPANI_SHIFT_MOVE_REJECTED,
            NotificationType.TIMPANI_SHIFT_MOVE_EXPIRED,
            NotificationType.TIMPANI_SHIFT_INCENTIVE_APPROVED,
            NotificationType.TIMPANI_SHIFT_INCENTIVE_DENIED,
            NotificationType.TIMPANI_SHIFT_INCENTIVE_AVAILABLE -> {
                // Order matters: the withdrawn check runs before the set lookup. For example,
                // TIMPANI_REQUEST_DENIED is in the set and resolves to TimpaniScreenTarget, while
                // TIMPANI_REQUEST_APPROVED is not and resolves to TimpaniEventOnlyTarget.
                when (type) {
                    NotificationType.TIMPANI_INCOMING_SWAP_WITHDRAWN ->
                        NotificationTarget.NotificationsTabTarget
                    in DIRECT_SHOW_TIMPANI_TYPES ->
                        NotificationTarget.TimpaniScreenTarget
                    else -> NotificationTarget.TimpaniEventOnlyTarget
                }
            }
            // Open FS Schedule
            NotificationType.SELF_SCHEDULE_OPEN_TWO_DAY,
            NotificationType.SELF_SCHEDULE_OPEN_TWO_HOUR,
            NotificationType.SELF_SCHEDULE_CLOSE_TWO_DAY,
            NotificationType.SELF_SCHEDULE_CLOSE_TWO_HOUR,
            NotificationType.PTO_REJECTED,
            NotificationType.SHIFT_CANCELED,
            NotificationType.STAFF_NEED,
            NotificationType.CRITICAL_STAFF_NEED,
            NotificationType.SCHEDULE_POSTED,
            NotificationType.SHIFT_SPLIT,
            NotificationType.OPEN_NEEDS_AVAILABLE -> {
                // Every type in this group maps to the same target, with no further split.
                NotificationTarget.FsScheduleTarget
            }
            // Unknown types
            else -> NotificationTarget.DelegateToLegacyHandler
        }
    }

    /**
     * Every member also appears in the outer Timpani list, so adding a type here alone changes
     * nothing. These are the same eight types whose NotificationRouter branches call
     * navigateToTimpaniScreen. It is an instance property initialized at construction, so
     * resolveTarget can read it despite being declared later.
     */
    private val DIRECT_SHOW_TIMPANI_TYPES: Set<NotificationType> = setOf(
        NotificationType.TIMPANI_SCHEDULE_POSTED,
        NotificationType.TIMPANI_SUBMIT_PREFERENCES_REMINDER,
        NotificationType.TIMPANI_REQUEST_DENIED,
        NotificationType.TIMPANI_PICKUP_REQUEST_DENIED,
        NotificationType.TIMPANI_SHIFT_MOVE_REJECTED,
        NotificationType.TIMPANI_SHIFT_MOVE_EXPIRED,
        NotificationType.TIMPANI_SHIFT_INCENTIVE_DENIED,
        NotificationType.TIMPANI_SHIFT_INCENTIVE_AVAILABLE,
    )
}
