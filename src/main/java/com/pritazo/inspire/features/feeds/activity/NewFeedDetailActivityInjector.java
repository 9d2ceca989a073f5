/*
 * Contract for injecting dependencies into a given NewFeedDetailActivity instance.
 */
package com.pritazo.inspire.features.feeds.activity;

public interface NewFeedDetailActivityInjector {
  void injectNewFeedDetailActivity(NewFeedDetailActivity activity);
}
