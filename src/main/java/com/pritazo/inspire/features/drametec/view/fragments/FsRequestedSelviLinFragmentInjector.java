package com.pritazo.inspire.features.drametec.view.fragments;

public interface FsRequestedSelviLinFragmentInjector {
  /**
   * Injects all dependencies of one FsRequestedSelviLinFragment instance in one call.
   */
  void injectFsRequestedSelviLinFragment(FsRequestedSelviLinFragment fragment);
}
