/*
 * Receives push messages, logs their sender and payloads, and turns the data map into a JSON
 * string. That string is decoded into a NotificationResponse and mapped to a domain Notification,
 * which is then posted as a system notification whose tap opens HomeActivity. For the
 * attendance-challenge-excused type, an event is also emitted on EventBus from the injected
 * coroutine scope. New push tokens are saved in AppPreferences under "push_notification_token".
 */
package com.pritazo.inspire.features.notification.data

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import app.dao.UserProfileDao
import app.errors.reportException
import timpani.events.EventType
import app.json.AppPreferences
import logging.Logger
import app.mapping.domain.toNotification
import app.notifications.NotificationType
import app.notifications.NotificationTypeMapper
import com.google.firebase.messaging.RemoteMessage
import com.pritazo.inspire.R
import com.pritazo.inspire.features.home.activities.HomeActivity
import com.pritazo.inspire.features.timpani.domain.Notification
import com.pritazo.inspire.models.api.response.notification.NotificationResponse
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.json.JSONObject
import events.EventBus

class HcaInspireFirebaseMessagingService : HiltFirebaseMessagingService() {

    /**
     * EventBus.emit runs inside launch on this scope, so parseNotificationResponse returns without
     * waiting for the emit to finish.
     */
    @Inject
    lateinit var coroutineScope: CoroutineScope

    @Inject
    lateinit var appPref: AppPreferences

    @Inject
    lateinit var tokenStore: UserProfileDao

    /**
     * Used in both directions: it decodes the incoming payload and encodes the Notification into
     * the HomeActivity intent extra.
     */
    @Inject
    lateinit var json: Json

    /**
     * Returns null after reporting any exception, such as a payload that does not decode as
     * NotificationResponse or a mapping failure, so onMessageReceived skips showing anything
     * instead of crashing the service.
     */
    private fun parseNotificationResponse(data: String): Notification? {
        try {
            return json.decodeFromString<NotificationResponse>(data).let {
                val notification = it.toNotification()
                val notificationType: NotificationType =
                    NotificationTypeMapper.map(input = it.notificationType)
                // The event is sent in addition to the normal result, so a notification of this
                // type is still displayed.
                if (notificationType == NotificationType.TIMPANI_ATTENDANCE_CHALLENGE_EXCUSED) {
                    coroutineScope.launch {
                        EventBus.emit(
                            EventType.OnNotification(
                                NotificationTypeMapper.map(
                                    input = it.notificationType
                                )
                            )
                        )
                    }
                }
                notification
            }
        } catch (ex: Exception) {
            reportException(ex)
            return null
        }
    }

    private fun showNotification(notification: Notification) {
        val intent = Intent(this, HomeActivity::class.java)
        // If HomeActivity is already at the top of its task, that instance receives the intent
        // instead of a new one being created, and any activities above it are cleared.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra(
            "push_notification_data",
            json.encodeToString(Notification.serializer(), notification)
        )
        intent.putExtra("pushNotification", true)
        // The request code uses the notification id, so each id gets its own PendingIntent. A
        // second push with the same id reuses it, and FLAG_UPDATE_CURRENT replaces its extras with
        // the newer notification's. FLAG_IMMUTABLE is mandatory on newer Android versions.
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                notification.id.toInt(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        val mNotificationManager =
            this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder = buildNotification(intent = pendingIntent, notification = notification)
        // Runs on every notification. The platform keeps an existing channel with the same id, so
        // repeated calls do not reset the user's settings for it.
        createNotificationChannel(notificationManager = mNotificationManager)
        // Uses the same id as the PendingIntent, so a later push with an equal id replaces the
        // visible notification instead of adding another.
        mNotificationManager.notify(notification.id.toInt(), builder.build())
    }

    private fun buildNotification(
        intent: PendingIntent,
        notification: Notification
    ): NotificationCompat.Builder {
        val defaultSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // This channel id must match the one registered in createNotificationChannel, or the
        // notification will not be shown on channel-based Android versions.
        return NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(notification.text)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(intent)
    }

    private fun createNotificationChannel(notificationManager: NotificationManager) {
        val channelId = getString(R.string.default_notification_channel_id)
        // The channel's visible name is the same string resource as its id.
        val channelName = getString(R.string.default_notification_channel_id)
        val channel =
            NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT,
            )
        channel.enableLights(true)
        channel.enableVibration(true)
        notificationManager.createNotificationChannel(channel)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Check if message contains a data payload.
        Logger.instance.tag("HcaInspireFirebaseMessagingService")
            .info("From: ${remoteMessage.from}")
        if (remoteMessage.data.isNotEmpty()) {
            Logger.instance.tag("HcaInspireFirebaseMessagingService")
                .info("Message data payload: ${remoteMessage.data}")
        }
        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            Logger.instance.tag("HcaInspireFirebaseMessagingService")
                .info("Message Notification Body: ${it.body}")
        }

        // JSONObject wraps each map entry as a string value, so a data map {"a":"1"} becomes
        // {"a":"1"}. An empty map still becomes "{}" and is passed on to the parser. The
        // notification payload is only logged above and is never shown by this code.
        val inputAsString = remoteMessage.getData()?.let { JSONObject(it).toString() }
        val notificationResponse: Notification? =
            inputAsString?.let { parseNotificationResponse(it) }
        notificationResponse?.let {
            showNotification(it)
        }
    }

    override fun onNewToken(fcmToken: String) {
        // Overwrites any previously stored token under the same key.
        appPref.putString("push_notification_token", fcmToken)
    }

    companion object
}
