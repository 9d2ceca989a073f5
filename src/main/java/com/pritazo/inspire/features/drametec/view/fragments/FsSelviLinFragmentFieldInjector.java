/*
 * A static setter that stores an ErrorResolver in an FsSelviLinFragment's errorResolver field.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

import errors.ErrorResolver;

public final class FsSelviLinFragmentFieldInjector {
  public static void injectUseCase(FsSelviLinFragment instance, ErrorResolver helper) {
    instance.errorResolver = helper;
  }
}
