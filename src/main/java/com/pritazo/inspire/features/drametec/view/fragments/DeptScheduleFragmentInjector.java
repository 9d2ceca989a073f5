/*
 * Contract for injecting dependencies into a given DeptScheduleFragment instance.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

public interface DeptScheduleFragmentInjector {
  void injectDeptScheduleFragment(DeptScheduleFragment fragment);
}
