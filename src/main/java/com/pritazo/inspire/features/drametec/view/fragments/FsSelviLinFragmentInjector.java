package com.pritazo.inspire.features.drametec.view.fragments;

public interface FsSelviLinFragmentInjector {
  /**
   * Injects all dependencies of one FsSelviLinFragment instance in one call.
   */
  void injectFsSelviLinFragment(FsSelviLinFragment fragment);
}
