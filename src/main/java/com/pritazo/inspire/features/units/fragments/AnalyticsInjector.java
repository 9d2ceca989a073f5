/*
 * Writes the given tracker straight into the detail fragment's package-visible analytics field.
 */
package com.pritazo.inspire.features.units.fragments;

import app.analytics2.AnalyticsTracker;

public final class AnalyticsInjector {

    public static void injectAnalytics(UnitDetailsFragment fragment, AnalyticsTracker tracker) {
        fragment.analytics =  tracker;
    }

}
