/*
 * Contract for injecting dependencies into a given FsShiftDetailFragment instance.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

public interface FsShiftDetailFragmentInjector {
  void injectFsShiftDetailFragment(FsShiftDetailFragment fragment);
}
