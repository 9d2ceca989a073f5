/*
 * Static setters write the app preferences and the analytics tracker straight into an
 * ExternalProfileFragment's fields. Each call sets one field, and neither setter checks for null.
 */
package com.pritazo.inspire.features.profile.fragment;

import app.analytics2.AnalyticsTracker;

import app.json.AppPreferences;

/**
 * Injects the dependencies of an {@link ExternalProfileFragment}.
 */
final public class ExternalProfileInjector {
  public static void injectHelper(ExternalProfileFragment externalProfileFragment,
      AppPreferences appPreferences) {
    externalProfileFragment.appPref = appPreferences;
  }

  public static void injectAnalytics(ExternalProfileFragment externalProfileFragment,
      AnalyticsTracker analyticsUtils) {
    externalProfileFragment.analyticsUtils = analyticsUtils;
  }
}
