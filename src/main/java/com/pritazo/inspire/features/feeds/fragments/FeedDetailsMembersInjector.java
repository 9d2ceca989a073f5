/*
 * Assigns a given AnalyticsTracker to a FeedDetailsFragment's tracker field, overwriting any
 * earlier value.
 */
package com.pritazo.inspire.features.feeds.fragments;

import app.analytics2.AnalyticsTracker;

public final class FeedDetailsMembersInjector {
  public static void injectPresenter(FeedDetailsFragment instance, AnalyticsTracker presenter) {
    instance.tracker = presenter;
  }
}
