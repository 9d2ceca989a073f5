/*
 * Static setter that stores the given AnalyticsTracker in a SecurityPromptFragment's analytics
 * field, replacing whatever it held.
 */
package com.pritazo.inspire.features.profile.fragment;

import app.analytics2.AnalyticsTracker;

public final class SecurityPromptFragmentMembersInjector {
    public static void injectDispatcher(SecurityPromptFragment securityPromptFragment, AnalyticsTracker analyticsTracker) {
        securityPromptFragment.analytics = analyticsTracker;
    }
}
