/*
 * Static helper that writes an AnalyticsTracker into an AppGallerySelectionFragment's
 * package-visible analytics field.
 */
package com.pritazo.inspire.features.newpost.fragments;

import app.analytics2.AnalyticsTracker;

public final class AppGallerySelectionFragmentFieldInjector {

    public static void injectAnalytics(AppGallerySelectionFragment fragment, AnalyticsTracker analyticsTracker) {
        fragment.analytics = analyticsTracker;
    }
}
