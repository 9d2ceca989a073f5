/*
 * Static setters that store an AnalyticsTracker in analytics and an AppPreferences in
 * currentUserHolder on the given ExternalProfileActivity; each call replaces the earlier value,
 * and those fields must be reachable from this package.
 */
package com.pritazo.inspire.features.externalprofile.activity;

import app.json.AppPreferences;

import app.analytics2.AnalyticsTracker;

// Assigns injected dependencies to ExternalProfileActivity's fields.
public final class ExternalProfileActivityFields {
  public static void injectProfileService(ExternalProfileActivity paramExternalProfileActivity, AnalyticsTracker instance) {
    paramExternalProfileActivity.analytics = instance;
  }
  
  public static void injectProfilePresenter(ExternalProfileActivity paramExternalProfileActivity, AppPreferences instance) {
    paramExternalProfileActivity.currentUserHolder = instance;
  }
}
