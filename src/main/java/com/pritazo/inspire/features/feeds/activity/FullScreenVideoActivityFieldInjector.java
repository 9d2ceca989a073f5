/*
 * A static setter that stores an AuthStateManager in a FullScreenVideoActivity's authStateManager
 * field.
 */
package com.pritazo.inspire.features.feeds.activity;

import oauth.AuthStateManager;

public final class FullScreenVideoActivityFieldInjector {
  public static void injectFullScreenVideoDependency(FullScreenVideoActivity instance,
      AuthStateManager authStateManager) {
    instance.authStateManager = authStateManager;
  }
}
