/*
 * Hooks a fragment into a Hilt fragment component. Each onAttach overload wraps the host context
 * once, and the lazily created FragmentComponentManager then supplies a component that injects the
 * concrete FsPotentialSwapFragment, guarded so this happens only once. getContext hands out the
 * stored wrapper, and both the layout inflater and the default ViewModel factory also go through
 * Hilt helpers.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FsPotentialSwapFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Kept for the life of the object, so onAttach(Activity) can compare its activity with each new
   * host.
   */
  private ContextWrapper componentContext;

  private boolean hasHiltContext;

  // Created lazily in getComponentManager().
  private volatile FragmentComponentManager componentManager;

  /**
   * A private lock, so no code outside this class can hold the monitor that guards manager
   * creation.
   */
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  Hilt_FsPotentialSwapFragment() {
  }

  // Wraps the host context once, on first use.
  private void initContextIfNeeded() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // If hasHiltContext was set to true, the stored wrapper is returned even when the host context
    // is now null.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initContextIfNeeded();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes this fragment and the superclass default factory to Hilt's DefaultViewModelFactories
    // and returns its result as the default factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextIfNeeded();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater L = super.onGetLayoutInflater(savedInstanceState);
    return L.cloneInContext(FragmentComponentManager.createContextWrapper(L, this));
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking over the volatile field: only the first callers take the lock, and
    // the inner check stops a second manager from being created.
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to create a custom component
   * manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the Fragment if it has not yet been injected.
   */
  protected void inject() {
    if (!injected) {
      // Set before the injection call, so a throwing injection is not repeated on a later attach.
      injected = true;
      ((FsPotentialSwapFragmentInjector) generatedComponent()).injectFsPotentialSwapFragment((FsPotentialSwapFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Checks that the fragment is not attached again to a different activity.
   */
  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before initContextIfNeeded, so the first attach sees null and passes; later
    // attaches must find the same activity or checkState fails.
    ContextWrapper wrappedContext = componentContext;
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextIfNeeded();
    inject();
  }
}
