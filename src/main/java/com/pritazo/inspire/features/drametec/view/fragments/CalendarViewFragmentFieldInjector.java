/*
 * Static setters that write an ErrorResolver into errorResolver and a ScheduleTracker into
 * fsAnalyticsWrapper of a CalendarViewFragment, replacing any earlier value.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

import app.analytics2.ScheduleTracker;

import errors.ErrorResolver;

public final class CalendarViewFragmentFieldInjector {
  public static void injectUseCase(CalendarViewFragment instance, ErrorResolver helper) {
    instance.errorResolver = helper;
  }

  public static void injectPreferences(CalendarViewFragment instance, ScheduleTracker preferences) {
    instance.fsAnalyticsWrapper = preferences;
  }
}
