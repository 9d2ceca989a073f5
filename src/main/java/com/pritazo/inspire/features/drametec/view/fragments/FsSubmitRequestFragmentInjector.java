/*
 * Contract for injecting dependencies into a given FsSubmitRequestFragment instance.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

public interface FsSubmitRequestFragmentInjector {
  void injectFsSubmitRequestFragment(FsSubmitRequestFragment fragment);
}
