/*
 * Adds Hilt field injection to a plain fragment: attaching wraps the host context for this
 * fragment, then a lazily created FragmentComponentManager supplies the component that injects the
 * concrete FsIndividualFilterFragment once. View models go through Hilt's fragment factory; the
 * wrapper, the manager and the injected flag are never reset.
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

/**
 * Unlike the other fragment bases, this one extends Fragment directly, owns its component manager
 * and is itself the GeneratedComponentManager whose K2 drives injection.
 */
public abstract class Hilt_FsIndividualFilterFragment extends Fragment implements GeneratedComponentManager {
  private ContextWrapper componentContext;
  
  private boolean hasHiltContext;
  
  /**
   * volatile, so the unlocked null check in getComponentManager never sees a reference to a
   * manager that is not yet fully built.
   */
  private volatile FragmentComponentManager componentManager;
  
  private final Object componentLock = new Object();
  
  private boolean injected = false;
  
  Hilt_FsIndividualFilterFragment() {}
  
  private void initComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }
  
  @Override
  public final Object generatedComponent() {
    // Delegates to the manager, so the first call here also creates it.
    return getComponentManager().generatedComponent();
  }
  
  @Override
  public Context getContext() {
    if (super.getContext() == null && !this.hasHiltContext) {
      return null;
    }
    initComponentContext();
    return this.componentContext;
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes super's factory to Hilt's fragment factory as the delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  
  @Override
  @CallSuper
  public void onAttach(Context paramContext) {
    // In androidx this runs onAttach(Activity) first when an activity hosts the fragment, so the
    // guarded steps below then skip.
    super.onAttach(paramContext);
    initComponentContext();
    injectFragment();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle paramBundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(paramBundle);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
  
  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the outer check avoids the lock once the manager is set, and the
    // inner one under componentLock stops two threads from each creating a manager.
    if (this.componentManager == null)
      synchronized (this.componentLock) {
        if (this.componentManager == null)
          this.componentManager = createComponentManager(); 
      }  
    return this.componentManager;
  }
  
  /**
   * Override to supply a different manager; getComponentManager calls this at most once per
   * instance.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
  
  protected void injectFragment() {
    if (!this.injected) {
      // Set first, so a failed injection is not retried.
      this.injected = true;
      ((FsIndividualFilterFragmentInjector)generatedComponent()).injectFsIndividualFilterFragment((FsIndividualFilterFragment)UnsafeCasts.unsafeCast(this));
    } 
  }
  
  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity paramActivity) {
    super.onAttach(paramActivity);
    ContextWrapper contextWrapper = this.componentContext;
    // Throws when the stored wrapper's activity differs from the one now attaching.
    Preconditions.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == paramActivity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectFragment();
  }
}
