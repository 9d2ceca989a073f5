/*
 * Contract for injecting dependencies into a given FsPotentialTradeFragment instance.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

public interface FsPotentialTradeFragmentInjector {
  void injectFsPotentialTradeFragment(FsPotentialTradeFragment fragment);
}
