/*
 * Assigns the AnalyticsTracker to the fragment's eventTracker field, so injection code can set it
 * from outside the class.
 */
package com.pritazo.inspire.features.divisions.fragments;

import app.analytics2.AnalyticsTracker;

public final class HospitalSearchResultsFragmentFieldSetter {
    public static void setEventTracker(HospitalSearchResultsFragment instance,  AnalyticsTracker eventTracker) {
        instance.eventTracker = eventTracker;
    }
}
