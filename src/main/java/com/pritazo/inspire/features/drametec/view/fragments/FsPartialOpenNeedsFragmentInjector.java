/*
 * Contract for injecting dependencies into a given FsPartialOpenNeedsFragment instance.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

public interface FsPartialOpenNeedsFragmentInjector {
  void injectFsPartialOpenNeedsFragment(FsPartialOpenNeedsFragment fragment);
}
