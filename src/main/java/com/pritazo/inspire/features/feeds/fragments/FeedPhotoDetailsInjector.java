/*
 * Declares the single callback through which a FeedPhotoDetailsFragment receives its injected
 * members.
 */
package com.pritazo.inspire.features.feeds.fragments;

public interface FeedPhotoDetailsInjector {
  void injectFeedPhotoDetails(FeedPhotoDetailsFragment feedPhotoDetailsFragment);
}
