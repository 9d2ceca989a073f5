/*
 * Static setters that each write one dependency straight into a non-private field of the messaging
 * service, with no checks. The body, not the method name, shows which field is set.
 */
package com.pritazo.inspire.features.notification.data;

import G9.Q_2;

import dao.UserProfileDao;

import app.json.AppPreferences;

import navigation.NavigationController;

public final class HcaInspireFirebaseMessagingServiceMembersInjector {
  /**
   * A null argument is stored as is and leaves appPref null.
   */
  public static void setPresenter(
      HcaInspireFirebaseMessagingService instance, AppPreferences appPref) {
    instance.appPref = appPref;
  }

  public static void setRepository(
      HcaInspireFirebaseMessagingService instance, Q_2 coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }

  /**
   * Stores a NavigationController in the field named json.
   */
  public static void setPreferences(
      HcaInspireFirebaseMessagingService instance, NavigationController json) {
    instance.json = json;
  }

  public static void setNotificationManager(
      HcaInspireFirebaseMessagingService instance, UserProfileDao userProfileDao) {
    // Writes the DAO into userProfileDao; the other setters write coroutineScope and appPref the
    // same way.
    instance.userProfileDao = userProfileDao;
  }
}
