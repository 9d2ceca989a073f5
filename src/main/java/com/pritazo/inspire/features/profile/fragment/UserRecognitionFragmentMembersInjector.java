/*
 * Static setter that puts the given AnalyticsTracker into a UserRecognitionFragment's analytics
 * field, replacing any value already set.
 */
package com.pritazo.inspire.features.profile.fragment;

import app.analytics2.AnalyticsTracker;

public final class UserRecognitionFragmentMembersInjector {
    public static void injectDispatcher(UserRecognitionFragment userRecognitionFragment, AnalyticsTracker analyticsTracker) {
        userRecognitionFragment.analytics = analyticsTracker;
    }
}
