/*
 * Static setters for an FsMyPreferencesFragment: injectRepository stores an AnalyticsTracker in
 * analyticsTracker, and injectPreferences stores a ScheduleTracker in scheduleTracker.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

import app.analytics2.AnalyticsTracker;
import app.analytics2.ScheduleTracker;

public final class FsMyPreferencesFragmentFieldInjector {
  public static void injectRepository(FsMyPreferencesFragment instance, AnalyticsTracker repository) {
    instance.analyticsTracker = repository;
  }

  public static void injectPreferences(FsMyPreferencesFragment instance, ScheduleTracker preferences) {
    instance.scheduleTracker = preferences;
  }
}
