package com.pritazo.inspire.features.feeds.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import v7.a_2;
import v7.g_2;

import y7.b_2;
import y7.c_2;
import y7.e_2;

/**
 * Base for FullScreenVideoActivity: injects once when a context is available and ties
 * componentLifecycle to onCreate and onDestroy.
 */
public abstract class FullScreenVideoActivityBase extends ComponentActivity implements c_2 {
  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private g_2 componentLifecycle;

  private boolean injected = false;

  FullScreenVideoActivityBase() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            FullScreenVideoActivityBase.this.injectOnce();
          }
        });
  }

  private void initializeComponentLifecycle() {
    // Without an application of type b_2, no lifecycle is kept and onDestroy skips cleanup.
    if (!(getApplication() instanceof b_2))
      return; 
    this.componentLifecycle = componentManager().b();
    if (!this.componentLifecycle.b())
      return; 
    this.componentLifecycle.c(getDefaultViewModelCreationExtras());
  }

  @Override
  public final Object K2() {
    return componentManager().K2();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return u7.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  public final a_2 componentManager() {
    // Double-checked under the lock with a volatile field, so only one manager is ever created.
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null)
          this.componentManager = createComponentManager(); 
      } 
    } 
    return this.componentManager;
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  @Override
  @CallSuper
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    initializeComponentLifecycle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    g_2 activityComponentLifecycle = this.componentLifecycle;
    // This is null when setup was skipped in onCreate.
    if (activityComponentLifecycle != null)
      activityComponentLifecycle.a(); 
  }

  protected void injectOnce() {
    if (this.injected == false) {
      // The flag is set before injecting, so a repeated context callback does nothing.
      this.injected = true;
      ((FullScreenVideoActivityInjector)K2()).injectFullScreenVideoActivity((FullScreenVideoActivity)e_2.a(this));
    } 
  }
}
