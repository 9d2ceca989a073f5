/*
 * Contract that Hilt_NoResultFragment.inject casts its component to, so it can inject a
 * NoResultFragment.
 */
package com.pritazo.inspire.features.notification.fragments;

public interface NoResultFragmentInjector {
  void injectFragment(NoResultFragment fragment);
}
