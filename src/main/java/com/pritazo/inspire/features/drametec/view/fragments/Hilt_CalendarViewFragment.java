package com.pritazo.inspire.features.drametec.view.fragments;

import mvp.BasePresenter2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.pritazo.inspire.features.AbstractFragment;

import r7.a_2;

import v7.f_2;

import y7.c_2;
import y7.d;
import y7.e_2;

/**
 * Base for CalendarViewFragment that builds its context wrapper and injects the fragment's
 * dependencies once, on first attach.
 */
public abstract class Hilt_CalendarViewFragment<P extends BasePresenter2> extends AbstractFragment<P> {
  private ContextWrapper componentContext11;
  
  private boolean hasHiltContext;
  
  private boolean injected16 = false;
  
  private void initContextIfNeeded() {
    // The wrapper is built once and never reset. hasHiltContext stays false until this first runs.
    if (this.componentContext11 == null) {
      this.componentContext11 = f_2.b(super.getContext(), this);
      this.hasHiltContext = a_2.a(super.getContext());
    } 
  }
  
  @Override
  public Context getContext() {
    // While detached, this returns null only if no wrapper was ever built. After that, the cached
    // wrapper is still returned.
    if (super.getContext() == null && !this.hasHiltContext) {
      return null;
    }
    initContextIfNeeded();
    return this.componentContext11;
  }
  
  @Override
  @CallSuper
  public void onAttach(Context paramContext) {
    super.onAttach(paramContext);
    initContextIfNeeded();
    injectIfNeeded();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle paramBundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(paramBundle);
    return layoutInflater.cloneInContext(f_2.c(layoutInflater, this));
  }
  
  @Override
  protected void injectIfNeeded() {
    if (!this.injected16) {
      // The flag is set before the call so that both onAttach overloads inject only once. An
      // injection that throws is not retried.
      this.injected16 = true;
      ((CalendarViewFragmentInjector)((c_2)e_2.a(this)).K2()).injectCalendarViewFragment((CalendarViewFragment)e_2.a(this));
    } 
  }
  
  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity paramActivity) {
    super.onAttach(paramActivity);
    ContextWrapper contextWrapper = this.componentContext11;
    // This check passes only on the first attach or on reattach to the same activity, because the
    // cached wrapper is never rebuilt.
    d.c((contextWrapper == null || f_2.d(contextWrapper) == paramActivity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextIfNeeded();
    injectIfNeeded();
  }
}
