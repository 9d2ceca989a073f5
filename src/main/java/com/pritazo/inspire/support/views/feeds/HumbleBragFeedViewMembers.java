/*
 * Static helper that stores the given AuthStateManager in a HumbleBragFeedView's sessionProvider
 * field.
 */
package com.pritazo.inspire.support.views.feeds;

import oauth.AuthStateManager;

public final class HumbleBragFeedViewMembers {

  public static void injectMembers(HumbleBragFeedView instance, AuthStateManager sessionProvider) {
    instance.sessionProvider = sessionProvider;
  }
}
