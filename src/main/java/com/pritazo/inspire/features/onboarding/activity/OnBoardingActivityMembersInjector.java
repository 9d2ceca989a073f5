/*
 * Static setters that each write one dependency into a non-private OnBoardingActivity field
 * without checks. The body, not the method name, shows which field is written.
 */
package com.pritazo.inspire.features.onboarding.activity;

import presenters.SecurityLockPresenter;

import presenters.UserProfilePresenter;

import app.analytics2.FirebaseTracker;

import app.analytics2.UserProfileAnalytics;

import app.json.AppPreferences;

public final class OnBoardingActivityMembersInjector {
  public static void setPresenter(OnBoardingActivity instance, AppPreferences appPref) {
    instance.appPref = appPref;
  }

  public static void setPreferences(OnBoardingActivity instance,
      UserProfilePresenter userProfilePresenter) {
    // Stores the UserProfilePresenter in userProfilePresenter.
    instance.userProfilePresenter = userProfilePresenter;
  }

  public static void setAnalytics(OnBoardingActivity instance, FirebaseTracker firebaseTracker) {
    instance.firebaseTracker = firebaseTracker;
  }

  /**
   * Stores the SecurityLockPresenter in the field nav.
   */
  public static void setNavigator(OnBoardingActivity instance,
      SecurityLockPresenter securityLockPresenter) {
    instance.nav = securityLockPresenter;
  }

  /**
   * Stores the UserProfileAnalytics in userProfileAnalytics.
   */
  public static void setViewModelFactory(OnBoardingActivity instance,
      UserProfileAnalytics userProfileAnalytics) {
    instance.userProfileAnalytics = userProfileAnalytics;
  }
}
