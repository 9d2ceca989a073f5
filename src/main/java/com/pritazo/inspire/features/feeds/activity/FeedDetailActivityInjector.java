/*
 * Contract for injecting dependencies into a given FeedDetailActivity instance.
 */
package com.pritazo.inspire.features.feeds.activity;

public interface FeedDetailActivityInjector {
  void injectFeedDetailActivity(FeedDetailActivity activity);
}
