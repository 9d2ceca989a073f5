/*
 * Static setter that writes the supplied AnalyticsTracker into a ProfileCroppingFragment's
 * analytics field, overwriting any earlier value.
 */
package com.pritazo.inspire.features.profile.fragment;

import app.analytics2.AnalyticsTracker;

public final class ProfileCroppingFragmentMembersInjector {
    public static void injectDispatcher(ProfileCroppingFragment profileCroppingFragment, AnalyticsTracker analyticsTracker) {
        profileCroppingFragment.analytics = analyticsTracker;
    }
}
