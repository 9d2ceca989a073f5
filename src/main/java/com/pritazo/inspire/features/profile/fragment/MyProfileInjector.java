package com.pritazo.inspire.features.profile.fragment;

import app.analytics2.AnalyticsTracker;

/**
 * Injects the analytics tracker into a {@link MyProfileFragment}.
 */
final public class MyProfileInjector {
  /**
   * Overwrites the fragment's analytics field with the given tracker reference.
   */
  public static void injectAnalytics(MyProfileFragment myProfileFragment,
      AnalyticsTracker analytics) {
    myProfileFragment.analytics = analytics;
  }
}
