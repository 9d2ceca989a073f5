package com.pritazo.inspire.features.camera;

import mvp.BasePresenter2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pritazo.inspire.features.PresenterActivity;

import y7.c_2;
import y7.e_2;

/**
 * Injects the activity once, when its context first becomes available.
 */
public abstract class HiltImagePickerActivity<P extends BasePresenter2<?>> extends PresenterActivity<P> {
  private boolean injected6 = false;

  /**
   * The listener is registered in the constructor so that it is in place before the context
   * becomes available.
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
    if (!injected6) {
      injected6 = true;
      ((ImagePickerActivityInjector) ((c_2) e_2.a(this))
    .K2()).inject((ImagePickerActivity) e_2.a(this));
    }
  }
}
