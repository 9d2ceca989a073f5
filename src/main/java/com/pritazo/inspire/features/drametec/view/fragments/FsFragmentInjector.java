/*
 * Contract for injecting dependencies into a given FsFragment instance.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

public interface FsFragmentInjector {
  void injectFsFragment(FsFragment fragment);
}
