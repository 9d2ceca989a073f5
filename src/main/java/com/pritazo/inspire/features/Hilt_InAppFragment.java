/*
 * Fragment base that injects itself through a Hilt FragmentComponentManager and exposes a
 * component-aware context. On attach it wraps the host context once, then injects via
 * FragmentInjectorComponent, guarded by injectedFlag. getContext returns that wrapper, and
 * onGetLayoutInflater clones the inflater into a fresh wrapper so inflated views see the
 * component. Both onAttach overloads run the same setup. AndroidX's onAttach(Context) calls
 * onAttach(Activity) when hosted by an activity, so the second pass finds both steps already done.
 */
package com.pritazo.inspire.features;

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

public abstract class Hilt_InAppFragment extends Fragment implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  /**
   * Despite its name, this holds whether the FragmentGetContextFix flag is disabled, read when the
   * wrapper is first built. It is not an injection marker.
   */
  private boolean injected;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injectedFlag = false;

  Hilt_InAppFragment() {
  }

  private void initContextIfNeeded() {
    // The wrapper is built on the first attach only and reused afterwards; the check at
    // onAttach(Activity) keeps it tied to one activity.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // After detach, super.getContext() is null. Unless the fix flag read earlier was true, null is
    // returned instead of the old wrapper.
    if (super.getContext() == null && !injected) {
      return null;
    }
    initContextIfNeeded();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextIfNeeded();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning keeps the inflater's factories while switching its context to the component wrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the component manager used to inject the fragment, creating it if necessary.
   */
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

  /**
   * Creates the component manager for injecting the fragment. Override to create it a different
   * way.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    // The flag is set before injecting, so the second onAttach overload, or a re-entrant call,
    // does nothing.
    if (!injectedFlag) {
      injectedFlag = true;
      ((FragmentInjectorComponent) generatedComponent()).injectFragment((InAppFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    // This overload is reached from super.onAttach(context) in the other overload, so it usually
    // performs the first setup itself.
    super.onAttach(activity);
    // Make sure the component context is still backed by the same activity.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
        + "should not be retained.");
    initContextIfNeeded();
    injectIfNeeded();
  }
}
