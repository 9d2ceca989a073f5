/*
 * Static setters that write dependencies straight into a MyProfileActivity: setPresenter stores
 * the preferences object as navigator, and setCallback stores the image loader.
 */
package com.pritazo.inspire.features.profile.activity;

import app.json.AppPreferences;

import loaders.BadgeImageLoader;

public final class ProfileActivityBinder {

  public static void setPresenter(MyProfileActivity instance, AppPreferences navigator) {
    instance.navigator = navigator;
  }

  public static void setCallback(MyProfileActivity instance, BadgeImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
