/*
 * Contract that SplashActivityBase casts its component to, so it can inject the activity.
 */
package com.pritazo.inspire.features.onboarding.activity;

public interface SplashActivityInjector {
  void injectActivity(SplashActivity activity);
}
