package com.pritazo.inspire.features.oauth2;

import app.json.AppPreferences;

import android.content.Context;

import app.di3.d;

public final class OAuth2ConfigurationFactory implements d {
  /**
   * Returns a new Configuration on every call. Nothing is cached here.
   */
  public static Configuration createConfiguration(Context context, AppPreferences appPreferences) {
    return new Configuration(context, appPreferences);
  }
}
