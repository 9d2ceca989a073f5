/*
 * Assigns the analytics tracker to CameraFragment's package-private field, which carries no
 * injection annotation of its own.
 */
package com.pritazo.inspire.features.profile.fragment;

import app.analytics2.AnalyticsTracker;

public final class CameraFragmentInjector {

    public static void injectAnalytics(CameraFragment camera, AnalyticsTracker analytics) {
        camera.analytics = analytics;
    }
}
