/*
 * Seven independent static setters, each storing one injected dependency in a HomeActivity field:
 * analytics, preferences, network observer, schedule tracker, navigation controller, notification
 * target resolver and authenticator. None checks for null or enforces an order, and calling one
 * again overwrites its field.
 */
package com.pritazo.inspire.features.home.activities;

import app.analytics2.AnalyticsTracker;
import app.analytics2.ScheduleTracker;
import app.json.AppPreferences;
import app.notifications.routing.NotificationTargetResolver;

import navigation.NavigationController;

import auth.TimpaniAuthenticator;

import com.pritazo.inspire.support.NetworkMonitor;

public final class HomeActivityMembersInjector {
  public static void injectFirstDependency(HomeActivity instance, AnalyticsTracker invoker) {
    instance.analytics = invoker;
  }

  public static void injectSecondDependency(HomeActivity instance, AppPreferences appPreferences) {
    instance.preferences = appPreferences;
  }

  public static void injectThirdDependency(HomeActivity instance,
      NetworkMonitor networkLifecycleObserver) {
    instance.lifecycleObserver = networkLifecycleObserver;
  }

  /**
   * The ScheduleTracker is stored in the field named navigator.
   */
  public static void injectFourthDependency(HomeActivity instance, ScheduleTracker navigator) {
    instance.navigator = navigator;
  }

  /**
   * The NavigationController is stored in the field named json.
   */
  public static void injectFifthDependency(HomeActivity instance, NavigationController navigator) {
    instance.json = navigator;
  }

  public static void injectSixthDependency(HomeActivity instance,
      NotificationTargetResolver homeNotificationViewModel) {
    instance.notificationNavigationDecider = homeNotificationViewModel;
  }

  public static void injectSeventhDependency(HomeActivity instance, TimpaniAuthenticator timpaniAuthentication) {
    instance.timpaniAuthenticator = timpaniAuthentication;
  }
}
