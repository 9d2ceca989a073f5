/*
 * Contract for injecting dependencies into a given CalendarViewFragment instance.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

public interface CalendarViewFragmentInjector {
  void injectCalendarViewFragment(CalendarViewFragment fragment);
}
