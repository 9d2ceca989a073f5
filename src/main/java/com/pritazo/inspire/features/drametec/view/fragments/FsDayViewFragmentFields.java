/*
 * Static setters that write an AnalyticsTracker into analyticsTracker and an ErrorResolver into
 * errorResolver on the given FsDayViewFragment; each call overwrites the earlier value, and those
 * fields must be non-private.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

import app.analytics2.AnalyticsTracker;

import errors.ErrorResolver;

// Assigns injected dependencies to FsDayViewFragment's fields.
public final class FsDayViewFragmentFields {
  public static void injectDayViewHelper(FsDayViewFragment paramFsDayViewFragment, AnalyticsTracker instance) {
    paramFsDayViewFragment.analyticsTracker = instance;
  }
  
  public static void injectDayViewPresenter(FsDayViewFragment paramFsDayViewFragment, ErrorResolver instance) {
    paramFsDayViewFragment.errorResolver = instance;
  }
}
