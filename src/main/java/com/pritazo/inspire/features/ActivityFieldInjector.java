package com.pritazo.inspire.features;

import app.navigation.Navigator2;

public final class ActivityFieldInjector {
  /**
   * Stores the Navigator2 in the field named appUpdateManager.
   */
  public static void setNavigator(AppUpdateActivity instance, Navigator2 navigator) {
    instance.appUpdateManager = navigator;
  }
}
