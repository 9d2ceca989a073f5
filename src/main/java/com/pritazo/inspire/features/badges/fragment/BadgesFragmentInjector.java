/*
 * Declares the entry point through which Hilt fills in a BadgesFragment's dependencies.
 */
package com.pritazo.inspire.features.badges.fragment;

public interface BadgesFragmentInjector {
  void inject(BadgesFragment badgesFragment);
}
