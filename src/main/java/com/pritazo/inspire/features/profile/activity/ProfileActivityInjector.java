/*
 * Declares the one method a component uses to inject a MyProfileActivity.
 */
package com.pritazo.inspire.features.profile.activity;

public interface ProfileActivityInjector {

  void injectActivity(MyProfileActivity activity);
}
