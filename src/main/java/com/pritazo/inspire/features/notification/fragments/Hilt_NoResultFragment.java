/*
 * Base for NoResultFragment that wraps the fragment's context with a Hilt component context and
 * injects members on attach. Both onAttach overloads build the wrapper once and call inject, and
 * the injected flag limits inject to a single run. getContext and onGetLayoutInflater hand out
 * component-wrapped contexts, and getComponentManager creates the component lazily under
 * componentLock.
 */
package com.pritazo.inspire.features.notification.fragments;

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

abstract class Hilt_NoResultFragment extends Fragment implements
    GeneratedComponentManager<Object> {
  /**
   * Built once and never cleared, so after a detach it still refers to the first host;
   * onAttach(Activity) checks each new host against it.
   */
  private ContextWrapper contextWrapper;

  private boolean hasBaseContext;

  // Thread safe using the double-check locking pattern
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  // Lazily wraps the base context once it is available.
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // True when the get-context fix is disabled; getContext then keeps returning the wrapper
      // even after super.getContext() becomes null.
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null. If hasBaseContext is false this returns
    // null. If it is true, the stale wrapper is returned, because initContextWrapper does nothing
    // once the wrapper exists.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory instead of replacing it.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @java.lang.Override
  public android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
    android.view.LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with a component-wrapped context gives views inflated for this fragment that context
    // instead of the bare one.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // Runs once, because the flag is set before injecting; the cast requires the runtime object to
    // be a NoResultFragment.
    if (!injected) {
      injected = true;
      ((NoResultFragmentInjector) generatedComponent()).injectFragment(((NoResultFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // Fails when an earlier attach built the wrapper around a different activity, since that
    // wrapper would point at the wrong host.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments "
        + "should not be retained.");
    initContextWrapper();
    inject();
  }
}
