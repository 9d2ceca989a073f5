/*
 * One-method interface receiving an FsShiftCodeFragment through injectFsShiftCodeFragment.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

public interface FsShiftCodeFragmentInjector {
  void injectFsShiftCodeFragment(FsShiftCodeFragment paramFsShiftCodeFragment);
}
