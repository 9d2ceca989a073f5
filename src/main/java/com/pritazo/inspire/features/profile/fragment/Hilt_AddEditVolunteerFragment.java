/*
 * Sits between AddEditVolunteerFragment and AbstractFragment to supply a Hilt-aware context and to
 * inject the fragment once on attach. Each onAttach overload builds the context wrapper and calls
 * injectIfNeeded. injectIfNeeded casts the attached component to VolunteerFragmentInjector and
 * calls injectVolunteerFragment with this fragment. getContext and onGetLayoutInflater hand out
 * the wrapped context so that lookups reach the fragment's component.
 */
package com.pritazo.inspire.features.profile.fragment;

import mvp.ViewPresenter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.pritazo.inspire.features.AbstractFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

abstract class Hilt_AddEditVolunteerFragment<P extends ViewPresenter>
        extends AbstractFragment<P> {
  /**
   * Built lazily on first need and kept, so later getContext calls return the same wrapper.
   */
  private ContextWrapper contextWrapper;
  private boolean hasBaseContext;
  // Guards against injecting more than once.
  private boolean injected = false;

  private void initContextIfNeeded() {
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(
        super.getContext(),
        this
      );
      // When true, getContext keeps returning the wrapper after the base context disappears.
      this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment returns null here, as a plain Fragment does, unless hasBaseContext is
    // true.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    this.initContextIfNeeded();
    return contextWrapper;
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    this.initContextIfNeeded();
    this.injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater gives inflated views a context wrapped for this fragment rather than the
    // bare activity.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * One attach passes through both onAttach overloads, since Fragment.onAttach(Context) calls
   * onAttach(Activity); the flag keeps the injection to the first pass.
   */
  @Override
  protected void injectIfNeeded() {
    if (!this.injected) {
      this.injected = true;
      ((VolunteerFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectVolunteerFragment(
        (AddEditVolunteerFragment) UnsafeCasts.unsafeCast(this)
      );
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // An attach to an activity other than the one the wrapper holds fails this check, so retained
    // instances are refused.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.initContextIfNeeded();
    this.injectIfNeeded();
  }

}
