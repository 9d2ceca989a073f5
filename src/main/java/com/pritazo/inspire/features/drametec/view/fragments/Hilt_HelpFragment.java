/*
 * Fragment base that builds its dependency component lazily and injects the HelpFragment subclass
 * exactly once when it attaches. Attaching wraps the host context through
 * FragmentComponentManager, and both getContext and the layout inflater hand out this
 * component-aware wrapper instead of the raw host context. componentManager() creates the manager
 * on first use under a lock. generatedComponent() reads through that manager and is cast to
 * HelpFragmentInjector for the injection. Re-attaching to a different activity fails a state
 * check.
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

public abstract class Hilt_HelpFragment extends Fragment implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;

  /**
   * Records whether the get-context fix is disabled for this host. When it is true, getContext
   * keeps returning the built wrapper even after the host context has gone.
   */
  private boolean contextChecked;

  /**
   * Volatile so that the unlocked null check in componentManager() sees a fully constructed
   * manager published by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_HelpFragment() {}

  // Wraps the host context once, so injection and inflation see the component's context.
  private void initContextWrapper() {
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host context and the fix enabled, getContext returns null. contextChecked becomes
    // true only inside initContextWrapper, which also builds the wrapper, so falling through never
    // builds a wrapper from a null context.
    if (super.getContext() == null && !this.contextChecked) {
      return null;
    }
    initContextWrapper();
    return this.contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // The inflater is cloned onto a wrapper, so views inflated for this fragment get the
    // component-aware context rather than the host's plain one.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  /**
   * Double-checked locking: the second null check inside the lock stops two threads that both saw
   * null from creating two managers.
   */
  public final FragmentComponentManager componentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null)
          this.componentManager = createComponentManager(); 
      } 
    } 
    return this.componentManager;
  }

  /**
   * Overridable hook; componentManager() calls it only while its field is still null.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (this.injected == false) {
      // The flag is set before the injector call, so the second onAttach overload, or any
      // reentrant call, does not inject a second time.
      this.injected = true;
      ((HelpFragmentInjector)generatedComponent()).injectHelpFragment((HelpFragment)UnsafeCasts.unsafeCast(this));
    } 
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions: {
    }
    // On the first attach, contextWrapper is null and the check passes. On later attaches, the
    // activity behind the existing wrapper must be the one now attaching, or IllegalStateException
    // is thrown.
    Preconditions.checkState((this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }
}
