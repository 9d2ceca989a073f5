/*
 * Contract that OnBoardingActivityBase casts its component to, so it can inject the activity.
 */
package com.pritazo.inspire.features.onboarding.activity;

public interface OnBoardingActivityInjector {
  void injectActivity(OnBoardingActivity activity);
}
