/*
 * Static setter that stores the given AnalyticsTracker in an AddEditEducationFragment's analytics
 * field, overwriting whatever it held before.
 */
package com.pritazo.inspire.features.profile.fragment;

import app.analytics2.AnalyticsTracker;

public final class AddEditEducationFragmentMembersInjector {
    public static void injectDispatcher(AddEditEducationFragment addEditEducationFragment, AnalyticsTracker analyticsTracker) {
        addEditEducationFragment.analytics = analyticsTracker;
    }
}
