package app.notifications

/** Turns the numeric `notificationType` of a notification payload into its [NotificationType]. */
object NotificationTypeMapper {
    /** The kind with this code, or null when the app does not know the code. */
    @JvmStatic
    fun toNotificationType(code: Int): NotificationType? = NotificationType.fromCode(code)

    /** The kind with this code; [NotificationType.UNKNOWN] when the app does not know the code. */
    @JvmStatic
    fun map(input: Int): NotificationType = NotificationType.fromCode(input) ?: NotificationType.UNKNOWN
}
