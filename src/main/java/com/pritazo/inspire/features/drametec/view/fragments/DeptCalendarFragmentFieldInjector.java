/*
 * Static setters that write an ErrorResolver into errorResolver and a ScheduleTracker into
 * fsAnalyticsWrapper of a DeptCalendarFragment, replacing any earlier value.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

import app.analytics2.ScheduleTracker;

import errors.ErrorResolver;

public final class DeptCalendarFragmentFieldInjector {
  public static void injectUseCase(DeptCalendarFragment instance, ErrorResolver helper) {
    instance.errorResolver = helper;
  }

  public static void injectPreferences(DeptCalendarFragment instance, ScheduleTracker preferences) {
    instance.fsAnalyticsWrapper = preferences;
  }
}
