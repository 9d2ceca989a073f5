/*
 * Static setter that assigns the supplied AnalyticsTracker to an
 * AddEditProfessionalExperienceFragment's analytics field; a second call simply replaces the first
 * value.
 */
package com.pritazo.inspire.features.profile.fragment;

import app.analytics2.AnalyticsTracker;

public final class AddEditProfessionalExperienceFragmentMembersInjector {
    public static void injectDispatcher(AddEditProfessionalExperienceFragment addEditProfessionalExperienceFragment, AnalyticsTracker analyticsTracker) {
        addEditProfessionalExperienceFragment.analytics = analyticsTracker;
    }
}
