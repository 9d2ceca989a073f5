/*
 * Assigns the analytics tracker straight to BadgesFragment's package-private tracker field.
 */
package com.pritazo.inspire.features.badges.fragment;

import app.analytics2.AnalyticsTracker;

public final class BadgesFragmentInjections {
  public static void injectTracker(BadgesFragment badgesFragment, AnalyticsTracker value) {
    badgesFragment.tracker = value;
  }
}
