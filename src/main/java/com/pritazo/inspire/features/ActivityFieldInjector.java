package com.pritazo.inspire.features;

import com.google.android.play.core.appupdate.AppUpdateManager;

public final class ActivityFieldInjector {
  /**
   * Stores the AppUpdateManager in the activity's appUpdateManager field.
   */
  public static void setNavigator(AppUpdateActivity instance, AppUpdateManager navigator) {
    instance.appUpdateManager = navigator;
  }
}
