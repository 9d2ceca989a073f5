/*
 * Base for the splash activity that injects members from a generated component once a context
 * exists. The constructor registers a listener that calls injectActivity, and the injected flag
 * keeps injection to one run.
 */
package com.pritazo.inspire.features.onboarding.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.mvp.BasePresenter;

import com.pritazo.inspire.features.PresenterActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SplashActivityBase<P extends BasePresenter<?>> extends PresenterActivity<P> {
  private boolean injected = false;

  SplashActivityBase() {
    super();
    // Registered in the constructor so the listener is in place before context-available callbacks
    // fire.
    registerContextListener();
  }

  // Injects members as soon as a context becomes available.
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  /**
   * The runtime object must implement GeneratedComponentManager and be a SplashActivity, or a cast
   * throws ClassCastException.
   */
  @Override
  protected void injectActivity() {
    // Set first, so a repeated injectActivity() call does not inject again.
    if (!injected) {
      injected = true;
      ((SplashActivityInjector) (((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())).injectActivity((SplashActivity) (UnsafeCasts.unsafeCast(this)));
    }
  }
}
