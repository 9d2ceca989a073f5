/*
 * One-method interface receiving an FsUnavailabilityFragment through
 * injectFsUnavailabilityFragment.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

public interface FsUnavailabilityFragmentInjector {
  void injectFsUnavailabilityFragment(FsUnavailabilityFragment paramFsUnavailabilityFragment);
}
