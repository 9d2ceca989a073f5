/*
 * Static helper that writes an AnalyticsTracker into the analytics field that
 * SelectAppreciationFragment reads for its events.
 */
package com.pritazo.inspire.features.newpost.fragments;

import app.analytics2.AnalyticsTracker;

public final class SelectAppreciationFragmentFieldInjector {

    public static void injectAnalytics(SelectAppreciationFragment fragment, AnalyticsTracker analyticsTracker) {
        fragment.analytics = analyticsTracker;
    }
}
