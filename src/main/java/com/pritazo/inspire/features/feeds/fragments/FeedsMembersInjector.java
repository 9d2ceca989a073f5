/*
 * Assigns a given AnalyticsTracker to a FeedsFragment's analytics field, overwriting any earlier
 * value.
 */
package com.pritazo.inspire.features.feeds.fragments;

import app.analytics2.AnalyticsTracker;

public final class FeedsMembersInjector {
  public static void injectPresenter(FeedsFragment instance, AnalyticsTracker presenter) {
    instance.analytics = presenter;
  }
}
