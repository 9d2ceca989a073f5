/*
 * Hands an AnalyticsTracker to a CertificationFragment by assigning its package-visible analytics
 * field directly.
 */
package com.pritazo.inspire.features.profile.fragment;

import app.analytics2.AnalyticsTracker;

public final class CertificationFragmentInjector {
  public static void injectAnalytics(CertificationFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
