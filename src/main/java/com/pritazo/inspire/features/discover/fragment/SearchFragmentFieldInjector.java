/*
 * Assigns the given analytics tracker to a SearchFragment's package-visible analytics field.
 */
package com.pritazo.inspire.features.discover.fragment;

import app.analytics2.AnalyticsTracker;

public final class SearchFragmentFieldInjector {
    public static void injectAnalytics(SearchFragment object, AnalyticsTracker analytics) {
        object.analytics = analytics;
    }
}
