/*
 * Declares the single callback through which a FeedGroupsListFragment receives its injected
 * members.
 */
package com.pritazo.inspire.features.feeds.fragments;

public interface FeedGroupsListInjector {
  void injectFeedGroupsList(FeedGroupsListFragment feedGroupsListFragment);
}
