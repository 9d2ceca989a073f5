/*
 * Static setters that fill three fields of an FsShiftDetailFragment. injectRepository puts an
 * AnalyticsTracker in analyticsUtils, injectUseCase puts an ErrorResolver in errorResolver, and
 * injectPreferences puts a ScheduleTracker in fsAnalyticsWrapper. They are independent, so they
 * can be called in any order.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

import app.analytics2.AnalyticsTracker;
import app.analytics2.ScheduleTracker;

import errors.ErrorResolver;

public final class FsShiftDetailFragmentFieldInjector {
  public static void injectRepository(FsShiftDetailFragment instance, AnalyticsTracker repository) {
    instance.analyticsUtils = repository;
  }

  public static void injectUseCase(FsShiftDetailFragment instance, ErrorResolver helper) {
    instance.errorResolver = helper;
  }

  public static void injectPreferences(FsShiftDetailFragment instance, ScheduleTracker preferences) {
    instance.fsAnalyticsWrapper = preferences;
  }
}
