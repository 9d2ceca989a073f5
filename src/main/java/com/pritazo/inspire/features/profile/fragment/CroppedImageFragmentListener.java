/*
 * Callback interface that is passed the CroppedImageFragment instance once it signals a ready
 * image.
 */
package com.pritazo.inspire.features.profile.fragment;

public interface CroppedImageFragmentListener {
  void onCroppedImageReady(CroppedImageFragment fragment);
}
