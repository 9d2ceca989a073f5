package com.pritazo.inspire.features.profile.fragment;

import app.analytics2.AnalyticsTracker;

/**
 * Helper class containing the initializers for the injected fields of {@link AddEditVolunteerFragment}.
 */
public final class AddEditVolunteerFragmentMembers {

  /**
   * Assigns the analytics tracker directly, since the field is package-private, not private.
   */
  public static void injectAnalytics(AddEditVolunteerFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
