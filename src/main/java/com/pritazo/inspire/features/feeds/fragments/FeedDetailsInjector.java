/*
 * Declares the single callback through which a FeedDetailsFragment receives its injected members.
 */
package com.pritazo.inspire.features.feeds.fragments;

public interface FeedDetailsInjector {
  void injectFeedDetails(FeedDetailsFragment feedDetailsFragment);
}
