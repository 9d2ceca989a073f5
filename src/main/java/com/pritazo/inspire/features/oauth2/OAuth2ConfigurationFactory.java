/*
 * Builds a fresh Configuration from the given context and preferences on every call, with no
 * caching.
 */
package com.pritazo.inspire.features.oauth2;

import app.json.AppPreferences;

import android.content.Context;

public final class OAuth2ConfigurationFactory {
  public static Configuration createConfiguration(Context context, AppPreferences appPreferences) {
    return new Configuration(context, appPreferences);
  }
}
