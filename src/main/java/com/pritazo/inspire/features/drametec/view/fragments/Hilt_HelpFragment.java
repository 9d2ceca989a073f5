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

import r7.a_2;

import v7.f_2;

import y7.c_2;
import y7.d;
import y7.e_2;

/**
 * Base class for HelpFragment that routes its context, inflater and view-model factory through the
 * component manager, and injects fields on attach.
 */
public abstract class Hilt_HelpFragment extends Fragment implements c_2 {
  private ContextWrapper contextWrapper;

  private boolean contextChecked;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_HelpFragment() {}

  // Wraps the host context once, so injection and inflation see the component's context.
  private void initContextWrapper() {
    if (this.contextWrapper == null) {
      this.contextWrapper = f_2.b(super.getContext(), this);
      this.contextChecked = a_2.a(super.getContext());
    } 
  }

  @Override
  public final Object K2() {
    return componentManager().K2();
  }

  @Override
  public Context getContext() {
    // Returns null while detached unless the earlier context check was true; otherwise the same
    // wrapper is handed out every time.
    if (super.getContext() == null && !this.contextChecked) {
      return null;
    }
    initContextWrapper();
    return this.contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return u7.a_2.b(this, super.getDefaultViewModelProviderFactory());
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
    return layoutInflater.cloneInContext(f_2.c(layoutInflater, this));
  }

  public final f_2 componentManager() {
    if (this.componentManager == null) {
      // A volatile read plus a second check under the lock means only one manager is ever created
      // and published.
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null)
          this.componentManager = createComponentManager(); 
      } 
    } 
    return this.componentManager;
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  protected void injectIfNeeded() {
    if (this.injected == false) {
      // The flag is set before injecting, so either onAttach overload injects only once per
      // instance.
      this.injected = true;
      ((HelpFragmentInjector)K2()).injectHelpFragment((HelpFragment)e_2.a(this));
    } 
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions: {
    }
    // A fragment reattached to a new activity would keep the old wrapper, so that case fails here.
    d.c((this.contextWrapper == null || f_2.d(this.contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }
}
