/*
 * Contract for injecting dependencies into a given FsPotentialSwapFragment instance.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

public interface FsPotentialSwapFragmentInjector {
  void injectFsPotentialSwapFragment(FsPotentialSwapFragment fragment);
}
