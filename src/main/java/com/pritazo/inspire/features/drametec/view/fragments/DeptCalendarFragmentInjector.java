/*
 * Contract for injecting dependencies into a given DeptCalendarFragment instance.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

public interface DeptCalendarFragmentInjector {
  void injectDeptCalendarFragment(DeptCalendarFragment fragment);
}
