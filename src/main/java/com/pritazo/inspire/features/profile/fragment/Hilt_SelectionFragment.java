/*
 * Base class that gives SelectionFragment its dependency injection through Hilt's fragment
 * component. The first attach creates a component-aware ContextWrapper around the host context and
 * then injects once through SelectionFragmentInjector. getContext returns that wrapper, and
 * onGetLayoutInflater clones the inflater with a fragment wrapper, so inflated views resolve
 * fragment-level bindings. The wrapper and the injected flag are kept for the life of the
 * instance, so reattaching to another activity fails.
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

abstract class Hilt_SelectionFragment<P extends ViewPresenter> extends AbstractFragment<P> {

  private ContextWrapper contextWrapper;

  private boolean hasHiltContext;

  private boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextIfNeeded();
    injectIfNeeded();
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // On the first attach there is no wrapper, so the check passes. Later attaches must come from
    // the activity the wrapper already holds; otherwise Preconditions.checkState throws
    // IllegalStateException.
    boolean hasInvalidContext =
        wrappedActivity != null && FragmentComponentManager.findActivity(wrappedActivity) != activity;
    Preconditions.checkState(
        !hasInvalidContext,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContextIfNeeded();
    injectIfNeeded();
  }

  private void initContextIfNeeded() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read only when the wrapper is first built. If it reports the fix disabled,
      // getContext keeps returning the wrapper after the base context is gone.
      hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null once the fragment is detached, unless the flag captured at first attach keeps
    // the wrapper available.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initContextIfNeeded();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected) {
      // Marking the instance first means only the first onAttach overload to run injects, and any
      // later call returns at once.
      injected = true;
      ((SelectionFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((SelectionFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
