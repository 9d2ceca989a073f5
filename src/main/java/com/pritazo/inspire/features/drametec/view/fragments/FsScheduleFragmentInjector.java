/*
 * Contract for injecting dependencies into a given FsScheduleFragment instance.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

public interface FsScheduleFragmentInjector {
  void injectFsScheduleFragment(FsScheduleFragment fragment);
}
