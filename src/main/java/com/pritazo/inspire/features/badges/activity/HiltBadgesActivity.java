/*
 * PresenterActivity base that injects itself when its context becomes available. The listener
 * registered in the constructor calls injectActivity, whose override fetches the generated
 * component through a cast to GeneratedComponentManager and hands it this activity as a
 * BadgesActivity. Both casts fail at runtime unless the concrete subclass is a BadgesActivity and
 * PresenterActivity supplies generatedComponent.
 */
package com.pritazo.inspire.features.badges.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pritazo.inspire.features.PresenterActivity;

import app.mvp.BasePresenter;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBadgesActivity<P extends BasePresenter<?>>
    extends
    PresenterActivity<P> {
  private boolean injected = false;

  HiltBadgesActivity() {

    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  /**
   * Replaces the parent's injectActivity; injected keeps repeated context callbacks from
   * injecting twice.
   */
  @Override
  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((BadgesActivityInjector)
          ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBadgesActivity((BadgesActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
