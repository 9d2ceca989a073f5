/*
 * Static setters that write an ErrorResolver into errorResolver and a ScheduleTracker into
 * fsAnalyticsWrapper of an FsFragment, replacing earlier values.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

import app.analytics2.ScheduleTracker;

import errors.ErrorResolver;

public final class FsFragmentFieldInjector {
  public static void injectUseCase(FsFragment instance, ErrorResolver helper) {
    instance.errorResolver = helper;
  }

  public static void injectPreferences(FsFragment instance, ScheduleTracker preferences) {
    instance.fsAnalyticsWrapper = preferences;
  }
}
