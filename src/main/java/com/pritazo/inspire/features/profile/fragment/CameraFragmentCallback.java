/*
 * Declares a single callback that hands a CameraFragment instance to whoever implements it.
 */
package com.pritazo.inspire.features.profile.fragment;

public interface CameraFragmentCallback {

    void onCameraFragmentReady(CameraFragment cameraFragment);
}
