/*
 * Base activity that injects its NewFeedDetailActivity subclass through the component's
 * NewFeedDetailActivityInjector once a context becomes available. A flag makes injectActivity act
 * only on its first call.
 */
package com.pritazo.inspire.features.feeds.activity;

import app.mvp.BasePresenter;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pritazo.inspire.features.PresenterActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class NewFeedDetailActivityBase<P extends BasePresenter<?>> extends PresenterActivity<P> {
  private boolean injected = false;

  NewFeedDetailActivityBase() {
    registerContextListener();
  }

  /**
   * Registered from the constructor, so injection runs as soon as the activity's context becomes
   * available.
   */
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            NewFeedDetailActivityBase.this.injectActivity();
          }
        });
  }

  @Override
  protected void injectActivity() {
    // The flag is set before injecting, so any later call returns at once. The instance must
    // implement GeneratedComponentManager and be a NewFeedDetailActivity, or the casts throw
    // ClassCastException.
    if (this.injected == false) {
      this.injected = true;
      ((NewFeedDetailActivityInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectNewFeedDetailActivity((NewFeedDetailActivity)UnsafeCasts.unsafeCast(this));
    } 
  }
}
