/*
 * Contract for injecting dependencies into a given FsMyPreferencesFragment instance.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

public interface FsMyPreferencesFragmentInjector {
  void injectFsMyPreferencesFragment(FsMyPreferencesFragment fragment);
}
