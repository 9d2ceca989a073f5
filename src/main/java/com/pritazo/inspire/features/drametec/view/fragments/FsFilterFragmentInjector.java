/*
 * Contract for injecting dependencies into a given FsFilterFragment instance.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

public interface FsFilterFragmentInjector {
  void injectFsFilterFragment(FsFilterFragment fragment);
}
