/*
 * Static setter that assigns the supplied AnalyticsTracker to a SelectionFragment's analytics
 * field, overwriting any previous value.
 */
package com.pritazo.inspire.features.profile.fragment;

import app.analytics2.AnalyticsTracker;

public final class SelectionFragmentMembersInjector {
    public static void injectDispatcher(SelectionFragment selectionFragment, AnalyticsTracker analyticsTracker) {
        selectionFragment.analytics = analyticsTracker;
    }
}
