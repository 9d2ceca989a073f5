package com.pritazo.inspire.features.onboarding.fragment;

import app.analytics2.AnalyticsTracker;

/**
 * Assigns the package-visible analytics field from outside the fragment, as field injection
 * requires.
 */
public final class WalkThroughFragmentAnalyticsSetter {
  /**
   * Overwrites whatever tracker the instance held, with no null check.
   */
  public static void setAnalytics(WalkThroughFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
