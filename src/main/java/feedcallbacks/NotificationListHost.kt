package feedcallbacks

/** The host of the notification list: an error to show and a chosen notification to route. */
interface NotificationListHost {
    fun onError(error: String)
    fun onNotificationSelected(caseNumber: Int, notification: Any)
}
