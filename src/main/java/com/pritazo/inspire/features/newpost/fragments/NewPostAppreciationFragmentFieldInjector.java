/*
 * Static helper that writes an AnalyticsTracker into the analytics field that
 * NewPostAppreciationFragment reads for its events.
 */
package com.pritazo.inspire.features.newpost.fragments;

import app.analytics2.AnalyticsTracker;

public final class NewPostAppreciationFragmentFieldInjector {

    public static void injectAnalytics(NewPostAppreciationFragment fragment, AnalyticsTracker analyticsTracker) {
        fragment.analytics = analyticsTracker;
    }
}
