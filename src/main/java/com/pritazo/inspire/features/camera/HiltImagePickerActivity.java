/*
 * Base activity that injects an ImagePickerActivity's dependencies through Hilt as soon as a
 * context becomes available.
 */
package com.pritazo.inspire.features.camera;

import app.mvp.BasePresenter;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pritazo.inspire.features.PresenterActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltImagePickerActivity<P extends BasePresenter<?>> extends PresenterActivity<P> {
  private boolean injected = false;

  /**
   * Registering in the constructor puts the listener in place before the activity receives its
   * context.
   */
  HiltImagePickerActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
          new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
              injectActivity();
            }
        });
  }

  @Override
  protected void injectActivity() {
    // The flag stops the listener and any direct call from injecting twice.
    if (!injected) {
      injected = true;
      ((ImagePickerActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this))
    .generatedComponent()).inject((ImagePickerActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
