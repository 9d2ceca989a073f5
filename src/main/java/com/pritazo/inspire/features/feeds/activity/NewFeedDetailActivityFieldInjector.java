/*
 * A static setter that stores an AppPreferences in a NewFeedDetailActivity's appPreferences field.
 */
package com.pritazo.inspire.features.feeds.activity;

import app.json.AppPreferences;

public final class NewFeedDetailActivityFieldInjector {
  public static void injectFeedDependency(NewFeedDetailActivity instance,
      AppPreferences preference) {
    instance.appPreferences = preference;
  }
}
