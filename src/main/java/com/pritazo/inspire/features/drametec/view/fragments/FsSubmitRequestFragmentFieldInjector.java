/*
 * Static setters that fill three fields of an FsSubmitRequestFragment. injectRepository stores an
 * AnalyticsTracker in analyticsTracker, injectUseCase stores an ErrorResolver in errorResolver,
 * and injectNavigator stores an ErrorMessageMapper in errorMessageMapper. The setters are
 * independent of each other.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

import app.analytics2.AnalyticsTracker;

import errors.ErrorMessageMapper;
import errors.ErrorResolver;

public final class FsSubmitRequestFragmentFieldInjector {
  public static void injectRepository(FsSubmitRequestFragment instance, AnalyticsTracker repository) {
    instance.analyticsTracker = repository;
  }

  public static void injectUseCase(FsSubmitRequestFragment instance, ErrorResolver helper) {
    instance.errorResolver = helper;
  }

  public static void injectNavigator(FsSubmitRequestFragment instance,
      ErrorMessageMapper navigator) {
    instance.errorMessageMapper = navigator;
  }
}
