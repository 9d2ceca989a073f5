/*
 * Hands an AnalyticsTracker to a CommitteeFragment by assigning its package-visible analytics
 * field directly.
 */
package com.pritazo.inspire.features.profile.fragment;

import app.analytics2.AnalyticsTracker;

public final class CommitteeFragmentInjector {
  public static void injectAnalytics(CommitteeFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
