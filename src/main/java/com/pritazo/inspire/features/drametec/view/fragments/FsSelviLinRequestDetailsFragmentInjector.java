package com.pritazo.inspire.features.drametec.view.fragments;

public interface FsSelviLinRequestDetailsFragmentInjector {
  /**
   * Injects all dependencies of one FsSelviLinRequestDetailsFragment instance in one call.
   */
  void injectFsSelviLinRequestDetailsFragment(FsSelviLinRequestDetailsFragment fragment);
}
