/*
 * Writes an analytics tracker straight into the given fragment's analytics field, with no checks.
 */
package com.pritazo.inspire.features.hospitals.fragments;

import app.analytics2.AnalyticsTracker;

public final class FacilityDetailsInjector {
    public static void injectAnalytics(FacilityDetailsAndUnitsFragment target, AnalyticsTracker analyticsTracker) {
        target.analyticsUtils = analyticsTracker;
    }
}
