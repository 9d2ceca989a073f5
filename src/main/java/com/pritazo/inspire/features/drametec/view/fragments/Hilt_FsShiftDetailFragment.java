/*
 * Provides Hilt injection for a presenter-based fragment. The first onAttach wraps the host
 * context and injects the concrete FsShiftDetailFragment, and later calls skip both steps. The
 * component is taken by casting this object to GeneratedComponentManager, so its runtime type must
 * implement it. The saved wrapper is returned by getContext and compared with any new host
 * activity.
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

/**
 * P keeps the BaseFsPresenter bound and goes unchanged to AbstractFsFragment.
 */
public abstract class Hilt_FsShiftDetailFragment<P extends BaseFsPresenter<?>> extends AbstractFsFragment<P> {
  private ContextWrapper componentContext;

  private boolean hasHiltContext;

  /**
   * Guards injectIfNeeded, which both onAttach overloads call.
   */
  private boolean injected = false;

  // Wraps the host context once, on first use.
  private void initContextIfNeeded() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host context and hasHiltContext false, which is how it starts, the result is null.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initContextIfNeeded();
    return componentContext;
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
    LayoutInflater L = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper holding the inflater and this fragment becomes the clone's context on every
    // call.
    return L.cloneInContext(FragmentComponentManager.createContextWrapper(L, this));
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected) {
      // Set first, so an injection that throws is not retried. The casts throw ClassCastException
      // unless UnsafeCasts.unsafeCast(this) is the matching fragment.
      injected = true;
      ((FsShiftDetailFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFsShiftDetailFragment((FsShiftDetailFragment) UnsafeCasts.unsafeCast(this));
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
    // Captured before initContextIfNeeded, so the first attach passes and later ones must match
    // its activity.
    ContextWrapper wrappedContext = componentContext;
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextIfNeeded();
    injectIfNeeded();
  }
}
