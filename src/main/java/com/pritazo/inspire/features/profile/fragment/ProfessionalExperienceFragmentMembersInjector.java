/*
 * Static setter that puts the given AnalyticsTracker into a ProfessionalExperienceFragment's
 * analytics field, replacing any value already there.
 */
package com.pritazo.inspire.features.profile.fragment;

import app.analytics2.AnalyticsTracker;

public final class ProfessionalExperienceFragmentMembersInjector {
    public static void injectDispatcher(ProfessionalExperienceFragment professionalExperienceFragment, AnalyticsTracker analyticsTracker) {
        professionalExperienceFragment.analytics = analyticsTracker;
    }
}
