/*
 * AppCompatActivity base that injects itself through a lazily built Hilt ActivityComponentManager.
 * The constructor registers a context-available listener, so injection runs as soon as the
 * activity gets its context, ahead of the rest of onCreate. onCreate then binds a
 * SavedStateHandleHolder when the application holds a generated component, and onDestroy clears
 * it. The component manager is created once under double-checked locking. injectActivity casts
 * this to AppUpdateActivity, so a concrete subclass must be one unless it overrides
 * injectActivity.
 */
package com.pritazo.inspire.features;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseActivity extends
    AppCompatActivity
    implements GeneratedComponentManager {
  /**
   * volatile so the double-checked creation in getComponentManager publishes a fully built manager
   * to other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder lifecycleComponent;

  /**
   * Guards against injecting twice if the context-available callback fires more than once.
   */
  private boolean injected = false;

  HiltBaseActivity() {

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

  private void setUpComponentLifecycle() {
    // When the application is not a component holder, lifecycleComponent stays null, and onDestroy
    // then skips clear().
    if (getApplication() instanceof GeneratedComponentManagerHolder) {
      lifecycleComponent = getComponentManager().getSavedStateHandleHolder();
      // Extras are supplied only while the holder is invalid, so a valid holder keeps its existing
      // extras.
      if (lifecycleComponent.isInvalid()) {
        lifecycleComponent.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Returns the generated component used to inject the activity.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt-provided view models be created, and falls back to the superclass factory for all
    // others.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }


  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setUpComponentLifecycle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (lifecycleComponent != null) {
      lifecycleComponent.clear();
    }
  }

  /**
   * Returns the component manager used to inject the activity, creating it if necessary.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager for injecting the activity. Override to create it a different
   * way.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // The flag is set before injecting, so a re-entrant call during injection does nothing.
      injected = true;
      ((ActivityInjector) generatedComponent()).inject((AppUpdateActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
