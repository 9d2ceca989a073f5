/*
 * Forwards each Crashlytics event name and bundle, unchanged, to the wrapped AnalyticsLogger,
 * always with the fixed first argument "clx".
 */
package app.analytics.crashlytics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.AnalyticsLogger;

public class CrashlyticsEventLogger implements EventLogger {
    @NonNull
    private final AnalyticsLogger delegate;

    public CrashlyticsEventLogger(
            @NonNull AnalyticsLogger delegate) {
        this.delegate = delegate;
    }

    @Override
    public void logEvent(@NonNull String event, @Nullable Bundle bundle) {
        delegate.logEvent("clx", event, bundle);
    }
}
