package com.pritazo.inspire.features.profile.fragment;

import app.analytics2.AnalyticsTracker;

/**
 * Injects the analytics tracker into an {@link EducationFragment}.
 */
final public class EducationInjector {
  /**
   * Overwrites the fragment's analytics field with the given tracker reference.
   */
  public static void injectAnalytics(EducationFragment educationFragment,
      AnalyticsTracker analytics) {
    educationFragment.analytics = analytics;
  }
}
