/*
 * Assigns a given AnalyticsTracker to a FeedGroupsListFragment's analyticsUtils field, overwriting
 * any earlier value.
 */
package com.pritazo.inspire.features.feeds.fragments;

import app.analytics2.AnalyticsTracker;

public final class FeedGroupsListMembersInjector {
  public static void injectPresenter(FeedGroupsListFragment instance, AnalyticsTracker activity) {
    instance.analyticsUtils = activity;
  }
}
