/*
 * Abstract presenter activity that injects its own members once, as soon as a context is
 * available. The constructor registers a context-available listener that calls injectActivity.
 * That method sets the injected flag, casts the generated component to ProfileActivityInjector and
 * injects this activity as a MyProfileActivity.
 */
package com.pritazo.inspire.features.profile.activity;

import mvp.ViewPresenter;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ProfileActivityBase<P extends ViewPresenter<?>>
    extends com.pritazo.inspire.features.PresenterActivity<P> {

  private boolean injected = false;

  ProfileActivityBase() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context activity) {
            injectActivity();
          }
        });
  }

  @Override
  protected void injectActivity() {
    // The flag turns repeat calls into no-ops, whether they come from the listener or from a
    // subclass.
    if (!injected) {
      injected = true;
      ((ProfileActivityInjector)
              ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectActivity((MyProfileActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
