/*
 * Adds Hilt field injection to a BaseFsPresenter fragment: attaching wraps the host context for
 * this fragment, then injects the concrete FsMyPreferencesFragment once via
 * FsMyPreferencesFragmentInjector from this object's generated component. The wrapper and the
 * injected flag are kept for the fragment's lifetime.
 */
package com.pritazo.inspire.features.drametec.view.fragments;

import app.drametec.presenter.BaseFsPresenter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FsMyPreferencesFragment<P extends BaseFsPresenter<?>> extends AbstractFsFragment<P> {
  private ContextWrapper componentContext;
  
  private boolean hasHiltContext;
  
  private boolean injected = false;
  
  private void initContextIfNeeded() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }
  
  @Override
  public Context getContext() {
    // Null when unattached and the flag is false; a true flag keeps returning the stored wrapper
    // after detach.
    if (super.getContext() == null && !this.hasHiltContext) {
      return null;
    }
    initContextIfNeeded();
    return this.componentContext;
  }
  
  @Override
  @CallSuper
  public void onAttach(Context paramContext) {
    // In androidx this call runs onAttach(Activity) first when an activity hosts the fragment, so
    // the guarded calls below then skip.
    super.onAttach(paramContext);
    initContextIfNeeded();
    injectIfNeeded();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle paramBundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(paramBundle);
    // Inflated views get a wrapper around the inflater tied to this fragment, instead of the bare
    // host context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
  
  @Override
  protected void injectIfNeeded() {
    if (!this.injected) {
      // Set first, so a failed injection is not retried; the casts need a
      // GeneratedComponentManager that is also an FsMyPreferencesFragment.
      this.injected = true;
      ((FsMyPreferencesFragmentInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFsMyPreferencesFragment((FsMyPreferencesFragment)UnsafeCasts.unsafeCast(this));
    } 
  }
  
  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity paramActivity) {
    super.onAttach(paramActivity);
    ContextWrapper contextWrapper = this.componentContext;
    Preconditions.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == paramActivity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextIfNeeded();
    injectIfNeeded();
  }
}
