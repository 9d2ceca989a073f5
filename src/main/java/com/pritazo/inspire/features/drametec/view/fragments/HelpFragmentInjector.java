/*
 * Contract for injecting dependencies into a given HelpFragment instance.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

public interface HelpFragmentInjector {
  void injectHelpFragment(HelpFragment fragment);
}
