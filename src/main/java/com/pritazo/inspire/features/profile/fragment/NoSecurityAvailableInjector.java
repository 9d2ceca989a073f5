package com.pritazo.inspire.features.profile.fragment;

import app.analytics2.AnalyticsTracker;

/**
 * Injects the analytics tracker into a {@link NoSecurityAvailableFragment}.
 */
final public class NoSecurityAvailableInjector {
  /**
   * Overwrites the fragment's analytics field with the given tracker reference, replacing any
   * earlier value.
   */
  public static void injectAnalytics(NoSecurityAvailableFragment noSecurityAvailableFragment,
      AnalyticsTracker analytics) {
    noSecurityAvailableFragment.analytics = analytics;
  }
}
