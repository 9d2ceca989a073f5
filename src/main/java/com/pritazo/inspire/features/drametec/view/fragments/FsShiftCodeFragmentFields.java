/*
 * One static setter storing an ErrorResolver in the given FsShiftCodeFragment's non-private
 * errorResolver field, replacing any earlier value.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

import errors.ErrorResolver;

// Assigns injected dependencies to FsShiftCodeFragment's fields.
public final class FsShiftCodeFragmentFields {
  public static void injectShiftCodeHelper(FsShiftCodeFragment paramFsShiftCodeFragment, ErrorResolver instance) {
    paramFsShiftCodeFragment.errorResolver = instance;
  }
}
