/*
 * Static setter that writes the supplied AnalyticsTracker into an AddEditCommiteeFragment's
 * analytics field, replacing any earlier value.
 */
package com.pritazo.inspire.features.profile.fragment;

import app.analytics2.AnalyticsTracker;

public final class AddEditCommiteeFragmentMembersInjector {
    public static void injectDispatcher(AddEditCommiteeFragment addEditCommiteeFragment, AnalyticsTracker analyticsTracker) {
        addEditCommiteeFragment.analytics = analyticsTracker;
    }
}
