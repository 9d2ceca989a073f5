/*
 * Two independent static setters fill a FeedPhotoDetailsFragment: injectPresenter puts the
 * AnalyticsTracker in analytics, and injectImageLoader puts the AuthStateManager in session.
 */
package com.pritazo.inspire.features.feeds.fragments;

import app.analytics2.AnalyticsTracker;

import oauth.AuthStateManager;

public final class FeedPhotoDetailsMembersInjector {
  public static void injectPresenter(FeedPhotoDetailsFragment instance, AnalyticsTracker presenter) {
    instance.analytics = presenter;
  }

  public static void injectImageLoader(FeedPhotoDetailsFragment instance, AuthStateManager session) {
    instance.session = session;
  }
}
