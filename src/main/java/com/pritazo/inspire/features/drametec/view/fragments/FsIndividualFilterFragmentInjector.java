/*
 * Contract for injecting dependencies into a given FsIndividualFilterFragment instance.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

public interface FsIndividualFilterFragmentInjector {
  void injectFsIndividualFilterFragment(FsIndividualFilterFragment fragment);
}
