package com.pritazo.inspire.features.profile.fragment;

import app.analytics2.AnalyticsTracker;

/**
 * Helper class containing the initializers for the injected fields of {@link VolunteeringFragment}.
 */
public final class VolunteeringFragmentMembers {

  /**
   * Assigns the analytics tracker directly, since the field is package-private, not private.
   */
  public static void injectAnalytics(VolunteeringFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
