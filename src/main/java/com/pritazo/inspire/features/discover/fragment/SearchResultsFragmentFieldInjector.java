/*
 * Assigns the given analytics tracker to a SearchResultsFragment's package-visible analytics
 * field.
 */
package com.pritazo.inspire.features.discover.fragment;

import app.analytics2.AnalyticsTracker;

public final class SearchResultsFragmentFieldInjector {
    public static void injectAnalytics(SearchResultsFragment object, AnalyticsTracker analytics) {
        object.analytics = analytics;
    }
}
