/*
 * One-method contract the generated component is cast to for injecting FsDayViewFragment.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

public interface FsDayViewFragmentInjector {
  void injectFsDayViewFragment(FsDayViewFragment paramFsDayViewFragment);
}
