/*
 * Declares the entry point through which Hilt fills in a CameraFragment's dependencies.
 */
package com.pritazo.inspire.features.camera;

public interface CameraFragmentInjector {
  void inject(CameraFragment cameraFragment);
}
