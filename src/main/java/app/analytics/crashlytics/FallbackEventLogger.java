/*
 * Handles events when Firebase Analytics is absent: each event and its bundle are dropped, and
 * only a fixed info message is logged.
 */
package app.analytics.crashlytics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.Logger;

public class FallbackEventLogger implements EventLogger {
    @Override
    public void logEvent(@NonNull String event, @Nullable Bundle bundle) {
        Logger.getInstance().info(
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics");
    }
}
