/*
 * Declares the entry point through which Hilt fills in an ImagePickerActivity's dependencies.
 */
package com.pritazo.inspire.features.camera;

public interface ImagePickerActivityInjector {
  void inject(ImagePickerActivity imagePickerActivity);
}
