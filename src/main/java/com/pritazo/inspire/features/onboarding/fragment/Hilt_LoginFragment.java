/*
 * Gives a plain Fragment its own Hilt component manager and the context wiring it needs. The
 * manager is created lazily, under a lock, on the first call to generatedComponent. On attach, the
 * host context is wrapped once in a component-aware ContextWrapper, and inject casts the component
 * to LoginFragmentInjector to fill the fragment's members. getContext, onGetLayoutInflater and the
 * default ViewModel factory are all routed through Hilt, so lookups and ViewModels reach this
 * fragment's component. The activity overload of onAttach rejects a second attach to a different
 * activity.
 */
package com.pritazo.inspire.features.onboarding.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LoginFragment extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  private boolean contextFallback;

  // Created lazily in getComponentManager().
  private volatile FragmentComponentManager componentManager;

  /**
   * Dedicated monitor for creating the manager, kept separate from the fragment itself so outside
   * code locking on the fragment cannot interfere.
   */
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_LoginFragment() {
    super();
  }

  private void injectContextIfNeeded() {
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read only after the wrapper has been created, so until the first attach getContext returns
      // null for a detached fragment.
      contextFallback =
          FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Delegates to the lazily created manager, so the first call also builds the manager.
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // A detached fragment has no context unless the fallback is enabled.
    if (super.getContext() == null && !contextFallback) {
      return null;
    }
    injectContextIfNeeded();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the framework's default factory with Hilt's fragment factory, so ViewModels obtained
    // through this fragment can receive injected dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectContextIfNeeded();
    // Injection follows context setup because the component is resolved against the now-attached
    // fragment.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater
        .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    // The first null check skips locking once the manager exists; the second, inside the lock,
    // stops two racing threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  // Override this function in subclasses if you need to create a specialized component manager.
  protected FragmentComponentManager createComponentManager() {
    // The default manager is bound to this fragment instance.
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so the other onAttach overload in the same attach does nothing and a
      // failing injection is not attempted twice.
      injected = true;
      ((LoginFragmentInjector) generatedComponent()).injectLoginFragment((LoginFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrappedContext = componentContext;

    // Only a first attach (no cached wrapper) or a re-attach to the same activity passes;
    // otherwise the check fails with the message below.
    Preconditions.checkState(wrappedContext == null
        || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    injectContextIfNeeded();
    inject();
  }
}
