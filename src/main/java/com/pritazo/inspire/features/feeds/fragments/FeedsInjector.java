/*
 * Declares the single callback through which a FeedsFragment receives its injected members.
 */
package com.pritazo.inspire.features.feeds.fragments;

public interface FeedsInjector {
  void injectFeeds(FeedsFragment feedsFragment);
}
