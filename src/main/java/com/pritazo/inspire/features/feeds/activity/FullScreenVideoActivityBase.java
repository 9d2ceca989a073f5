/*
 * Activity base that injects its FullScreenVideoActivity subclass once, on the first
 * context-available callback registered in the constructor. The component manager is created
 * lazily under a lock, and its component is cast to FullScreenVideoActivityInjector for that
 * injection. onCreate fetches the manager's SavedStateHandleHolder and gives it the default
 * view-model creation extras only when it reports itself invalid. onDestroy clears that holder.
 * View-model factories are routed through Hilt's activity factory, which is given the superclass
 * factory.
 */
package com.pritazo.inspire.features.feeds.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class FullScreenVideoActivityBase extends ComponentActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stays null unless onCreate ran with an application that is a GeneratedComponentManagerHolder.
   * onDestroy checks it for null before clearing.
   */
  private SavedStateHandleHolder componentLifecycle;

  private boolean injected = false;

  FullScreenVideoActivityBase() {
    registerContextListener();
  }

  private void registerContextListener() {
    // The listener fires when ComponentActivity dispatches context availability during its
    // onCreate, so subclasses can use injected fields once their super.onCreate call returns.
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            FullScreenVideoActivityBase.this.injectOnce();
          }
        });
  }

  private void initializeComponentLifecycle() {
    // Without an application of type GeneratedComponentManagerHolder, no lifecycle is kept and onDestroy skips cleanup.
    if (!(getApplication() instanceof GeneratedComponentManagerHolder))
      return; 
    this.componentLifecycle = componentManager().getSavedStateHandleHolder();
    // A holder that is not invalid is used unchanged, so the extras are set only on the invalid
    // path.
    if (!this.componentLifecycle.isInvalid())
      return; 
    this.componentLifecycle.setExtras(getDefaultViewModelCreationExtras());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking on a volatile field, so at most one ActivityComponentManager is created
   * even under concurrent first calls.
   */
  public final ActivityComponentManager componentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null)
          this.componentManager = createComponentManager(); 
      } 
    } 
    return this.componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  @CallSuper
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Runs after super.onCreate, by which time the context listener has already performed
    // injection.
    initializeComponentLifecycle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Nothing is cleared when onCreate skipped the holder because the application was not a
    // GeneratedComponentManagerHolder.
    SavedStateHandleHolder activityComponentLifecycle = this.componentLifecycle;
    if (activityComponentLifecycle != null)
      activityComponentLifecycle.clear(); 
  }

  protected void injectOnce() {
    // The flag is set before the injector call, so a repeated context callback cannot inject
    // twice.
    if (this.injected == false) {
      this.injected = true;
      ((FullScreenVideoActivityInjector)generatedComponent()).injectFullScreenVideoActivity((FullScreenVideoActivity)UnsafeCasts.unsafeCast(this));
    } 
  }
}
