package app.notifications

/**
 * The kinds of push and in-app notification, each with the numeric code the server sends in
 * `notificationType`. The codes of the scheduling (Timpani) kinds that the notification list
 * filters by feature flag are fixed by those filters: pick-up 68-69, shift swaps 70-78,
 * attendance 80-82, the about-me reminder 85. The other codes follow on in order.
 */
enum class NotificationType(val code: Int) {
    // recognition badges
    BADGES_EARNED(10),
    BADGES_EXPIRED(11),
    BADGES_REMINDER(12),

    // facility scheduler
    FS(20),
    SCHEDULE_POSTED(21),
    SELF_SCHEDULE_OPEN_TWO_DAY(22),
    SELF_SCHEDULE_OPEN_TWO_HOUR(23),
    SELF_SCHEDULE_CLOSE_TWO_DAY(24),
    SELF_SCHEDULE_CLOSE_TWO_HOUR(25),
    STAFF_NEED(26),
    CRITICAL_STAFF_NEED(27),
    OPEN_NEEDS_AVAILABLE(28),
    OPEN_NEEDS_ACCEPTED(29),
    OPEN_NEEDS_REJECTED(30),
    PTO_ACCEPTED(31),
    PTO_REJECTED(32),
    SHIFT_CREATED(33),
    SHIFT_MODIFIED(34),
    SHIFT_CANCELED(35),
    SHIFT_SPLIT(36),
    SHIFT_TRADE_OFFERED_SELF(37),
    SHIFT_TRADE_OFFER_OTHER(38),
    SHIFT_TRADE_OFFER_ACCEPTED(39),
    SHIFT_TRADE_OFFER_DENIED(40),
    SHIFT_TRADE_APPROVED(41),
    SHIFT_TRADE_DENIED(42),

    // scheduling (Timpani)
    TIMPANI_SCHEDULE_POSTED(60),
    TIMPANI_SUBMIT_PREFERENCES_REMINDER(61),
    TIMPANI_REQUEST_APPROVED(62),
    TIMPANI_REQUEST_DENIED(63),
    TIMPANI_DCAF_REVIEW(64),
    TIMPANI_PICKUP_REQUEST_AUTO_APPROVED(65),
    TIMPANI_PICKUP_REQUEST_APPROVED(68),
    TIMPANI_PICKUP_REQUEST_DENIED(69),
    TIMPANI_INCOMING_SWAP_REQUEST(70),
    TIMPANI_INCOMING_SWAP_WITHDRAWN(71),
    TIMPANI_INCOMING_SWAP_MANAGER_APPROVED(72),
    TIMPANI_INCOMING_SWAP_MANAGER_REJECTED(73),
    TIMPANI_OUTGOING_SWAP_PEER_APPROVED(74),
    TIMPANI_OUTGOING_SWAP_PEER_APPROVED_NEEDS_MANAGER_APPROVAL(75),
    TIMPANI_OUTGOING_SWAP_PEER_REJECTED(76),
    TIMPANI_OUTGOING_SWAP_MANAGER_APPROVED(77),
    TIMPANI_OUTGOING_SWAP_MANAGER_REJECTED(78),
    TIMPANI_NEW_ATTENDANCE_OCCURRENCE(80),
    TIMPANI_ATTENDANCE_CHALLENGE_EXCUSED(81),
    TIMPANI_ATTENDANCE_CHALLENGE_REJECTED(82),
    TIMPANI_ABOUT_ME_INCOMPLETE(85),
    TIMPANI_SHIFT_MOVE_APPROVED(86),
    TIMPANI_SHIFT_MOVE_REJECTED(87),
    TIMPANI_SHIFT_MOVE_EXPIRED(88),
    TIMPANI_SHIFT_INCENTIVE_AVAILABLE(89),
    TIMPANI_SHIFT_INCENTIVE_APPROVED(90),
    TIMPANI_SHIFT_INCENTIVE_DENIED(91),

    /** A code this app does not know. */
    UNKNOWN(-1);

    companion object {
        /** The kind with this code, or null for a code the app does not know. */
        @JvmStatic
        fun fromCode(code: Int?): NotificationType? = entries.firstOrNull { it.code == code && it != UNKNOWN }
    }
}

fun Int.toNotificationType(): NotificationType? = NotificationType.fromCode(this)
