/*
 * Static setters that each write one dependency into a non-private SplashActivity field without
 * checks; the body shows which field.
 */
package com.pritazo.inspire.features.onboarding.activity;

import presenters.UserProfilePresenter;

import app.json.AppPreferences;

import oauth.AuthStateManager;

import auth.AppAuthenticator;

public final class SplashActivityMembersInjector {
  public static void setPresenter(SplashActivity instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void setPreferences(SplashActivity instance,
      UserProfilePresenter userProfilePresenter) {
    instance.userProfilePresenter = userProfilePresenter;
  }

  /**
   * Stores the AuthStateManager in authStateManager.
   */
  public static void setAnalytics(SplashActivity instance, AuthStateManager authStateManager) {
    instance.authStateManager = authStateManager;
  }

  /**
   * Stores the AppAuthenticator in appAuthenticator.
   */
  public static void setNavigator(SplashActivity instance,
      AppAuthenticator appAuthenticator) {
    instance.appAuthenticator = appAuthenticator;
  }
}
