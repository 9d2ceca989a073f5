/*
 * Writes an analytics tracker straight into the given fragment's analytics field.
 */
package com.pritazo.inspire.features.hospitals.fragments;

import app.analytics2.AnalyticsTracker;

public final class HospitalDetailsInjector {
    public static void injectAnalytics(HospitalDetailsFragment target, AnalyticsTracker analyticsTracker) {
        target.analytics = analyticsTracker;
    }
}
