package app.notification.interactors

import app.json.AppPreferences

/**
 * Keeps the device's push token where the messaging service keeps a renewed one
 * ("push_notification_token"); no API in the app takes the token.
 */
class PushTokenRegistrar(private val pref: AppPreferences) {
    fun registerPushToken(token: String) {
        pref.putString("push_notification_token", token)
    }
}
