/*
 * Static setters that write an ErrorResolver into errorResolver and a ScheduleTracker into
 * fsAnalyticsWrapper on the given FsScheduleFragment; each call overwrites the earlier value, and
 * those fields must be non-private.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

import app.analytics2.ScheduleTracker;

import errors.ErrorResolver;

// Assigns injected dependencies to FsScheduleFragment's fields.
public final class FsScheduleFragmentFields {
  public static void injectScheduleHelper(FsScheduleFragment paramFsScheduleFragment, ErrorResolver instance) {
    paramFsScheduleFragment.errorResolver = instance;
  }
  
  public static void injectScheduleAdapter(FsScheduleFragment paramFsScheduleFragment, ScheduleTracker instance) {
    paramFsScheduleFragment.fsAnalyticsWrapper = instance;
  }
}
