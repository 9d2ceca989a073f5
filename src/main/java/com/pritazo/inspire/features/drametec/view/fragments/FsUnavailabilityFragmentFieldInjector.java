/*
 * A static setter that stores an AnalyticsTracker in an FsUnavailabilityFragment's
 * analyticsTracker field.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

import app.analytics2.AnalyticsTracker;

public final class FsUnavailabilityFragmentFieldInjector {
  public static void injectRepository(FsUnavailabilityFragment instance, AnalyticsTracker repository) {
    instance.analyticsTracker = repository;
  }
}
