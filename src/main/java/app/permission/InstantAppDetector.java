/*
 * Works out whether the running app is an instant app and caches the answer in static state, tied
 * to the application context it was computed for. On Oreo and later it asks the package manager.
 * Earlier versions test whether a runtime class can be loaded.
 */
package app.permission;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import platform.BuildVersion;

public class InstantAppDetector {
    @Nullable
    private static Boolean cachedInstantApp;
    private static Context appContext;

    public static synchronized boolean isInstantApp2(@NonNull Context context) {
        Context applicationContext = context.getApplicationContext();
        // Reuse the cached result only when it belongs to the same application context
        if (appContext == null || cachedInstantApp == null || appContext != applicationContext) {
            cachedInstantApp = null;

            if (BuildVersion.isAtLeastOreo()) {
                cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
            } else {
                try {
                    // If loading succeeds the class exists, so the app counts as an instant app.
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedInstantApp = true;
                } catch (ClassNotFoundException ignored) {
                    cachedInstantApp = false;
                }
            }
            // Recording the context lets the next call with the same application context reuse the
            // answer.
            appContext = applicationContext;
        }

        return cachedInstantApp;
    }
}
