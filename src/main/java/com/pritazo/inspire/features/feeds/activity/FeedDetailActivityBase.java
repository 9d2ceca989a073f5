/*
 * Base activity that injects its FeedDetailActivity subclass through the component's
 * FeedDetailActivityInjector once a context becomes available. A flag makes every later
 * injectActivity call a no-op.
 */
package com.pritazo.inspire.features.feeds.activity;

import mvp.ViewPresenter;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pritazo.inspire.features.PresenterActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class FeedDetailActivityBase<P extends ViewPresenter<?>> extends PresenterActivity<P> {
  private boolean injected = false;

  /**
   * Registering in the constructor puts the listener in place before the context-available event
   * fires.
   */
  FeedDetailActivityBase() {
    registerContextListener();
  }

  // Injection runs as soon as the activity has a context.
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            FeedDetailActivityBase.this.injectActivity();
          }
        });
  }

  @Override
  protected void injectActivity() {
    // The flag is set first, so a call that arrives while injection is running does nothing. The
    // instance must implement GeneratedComponentManager and be a FeedDetailActivity, or the casts
    // throw ClassCastException.
    if (this.injected == false) {
      this.injected = true;
      ((FeedDetailActivityInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFeedDetailActivity((FeedDetailActivity)UnsafeCasts.unsafeCast(this));
    } 
  }
}
