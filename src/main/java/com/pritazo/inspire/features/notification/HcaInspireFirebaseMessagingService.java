/*
 * Receives Firebase Cloud Messaging pushes and token updates. onMessageReceived looks for a
 * "message" data entry and parses it into a NotificationResponse. If the creation time is missing,
 * it fills it in. It then converts the response through the database entity into a NotificationUi
 * and hands that to showNotification. showNotification posts a system notification that opens
 * HomeActivity carrying that notification. onNewToken saves each new token through the injected
 * ComponentHolder, which onCreate injects before super.onCreate runs.
 */
package com.pritazo.inspire.features.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pritazo.inspire.R;
import com.pritazo.inspire.data.db.entities.Notification;
import com.pritazo.inspire.features.home.activities.HomeActivity;
import com.pritazo.inspire.logging.AppLogger;
import com.pritazo.inspire.models.api.response.notification.NotificationResponse;
import com.pritazo.inspire.models.ui.notification.NotificationUi;
import com.pritazo.inspire.util.AppDependencies;
import com.pritazo.inspire.util.ComponentHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

public class HcaInspireFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Filled by AndroidInjection in onCreate. onNewToken writes the token through it, so injection
     * must happen before any token callback.
     */
    @Inject
    ComponentHolder preferences;

    /**
     * Builds and posts one notification for the given model. The id, narrowed to int, serves as
     * both the notify id and the PendingIntent request code. Notifications with different ids keep
     * separate pending intents, and one posted again with the same id replaces the earlier one.
     */
    private void showNotification(NotificationUi notificationModelUi) {

        int notificationId = (int) (notificationModelUi.getId() + 0);
        // If HomeActivity is already running in the task, CLEAR_TOP closes the activities above it
        // instead of starting it on top of them.
        Intent intent = new Intent(this, HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // HomeActivity gets the value of the r call on the shared Gson instance, plus a flag
        // marking the launch as coming from a push.
        intent.putExtra("push_notification_data",
                        AppDependencies.getInstance().getGson().r(notificationModelUi))
                .putExtra("pushNotification", true);
        // FLAG_ONE_SHOT lets the intent fire only once. FLAG_IMMUTABLE is added only from API 23,
        // where the constant exists.
        PendingIntent resultPendingIntent = PendingIntent
                .getActivity(this, notificationId, intent,
                             PendingIntent.FLAG_ONE_SHOT
                                     | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                        ? PendingIntent.FLAG_IMMUTABLE : 0));
        String channelId = getString(R.string.notification_channel_id);
        String channelName = getString(R.string.notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The title is the notification text, and auto cancel removes the notification from the
        // shade once it is tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(notificationModelUi.getText())
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(resultPendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26, and a notification posted there to a channel that was
        // never created is not shown. Creating a channel whose id already exists leaves its
        // importance unchanged, so repeating this for every push does not reset user settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        if (notificationManager != null) {
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so preferences is set before Firebase can deliver
        // any callback.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Map keys are unique, so at most one "message" entry is parsed per push. All other keys
        // are ignored.
        if (remoteMessage.getData() != null) {
            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                if (TextUtils.equals(entry.getKey(), "message")) {
                    // Any failure in parsing, conversion or posting is logged, and the push is
                    // dropped without a notification.
                    try {
                        NotificationResponse notificationPushResponse = AppDependencies.getInstance().getGson()
                                .i(entry.getValue(), NotificationResponse.class);
                        // A payload without a creation time is stamped with the device's current
                        // time, including milliseconds and a numeric zone offset. English locale
                        // keeps the digits ASCII.
                        if (notificationPushResponse.getCreationTime() == null) {
                            Date currentDate = new Date();
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);

                            notificationPushResponse.setCreationTime(dateFormat.format(currentDate));
                        }
                        showNotification(NotificationUi.createNotificationUi(Notification.createNotificationDb(notificationPushResponse)));
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                }
            }
        }

    }

    @Override
    public void onNewToken(String token) {
        // Each new token overwrites the one stored under the same key.
        preferences.putString("push_notification_token", token);
    }
}
