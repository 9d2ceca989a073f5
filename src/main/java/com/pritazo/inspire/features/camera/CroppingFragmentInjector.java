/*
 * Declares the entry point through which Hilt fills in a CroppingFragment's dependencies.
 */
package com.pritazo.inspire.features.camera;

public interface CroppingFragmentInjector {
  void inject(CroppingFragment croppingFragment);
}
