/*
 * Wraps the fragment's context in a Hilt-aware ContextWrapper and injects the fragment's members
 * once it attaches. getContext and both onAttach overloads build the wrapper lazily, and the
 * onAttach overloads then call injectIfNeeded. onGetLayoutInflater clones the inflater around its
 * own wrapper so inflated views resolve to this fragment. The injected flag keeps injection to at
 * most once per instance, however many times attach runs.
 */
package com.pritazo.inspire.features.newpost.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.pritazo.inspire.features.AbstractFragment;

import mvp.ViewPresenter;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_NewPostAppreciationFragment<P extends ViewPresenter> extends AbstractFragment<P> {
  /**
   * Built on first attach or getContext call and never reset here, so it outlives detach.
   */
  private ContextWrapper contextWrapper;
  private boolean needsWrapperContext;
  private boolean injected = false;

  private void initContextIfNeeded() {
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
      // Set together with the wrapper. When true, getContext keeps returning the wrapper after the
      // host context becomes null.
      needsWrapperContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // needsWrapperContext is false until the first init, so before any attach this returns null.
    if (super.getContext() == null && !needsWrapperContext) {
      return null;
    }
    initContextIfNeeded();
    return contextWrapper;
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextIfNeeded();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /* fragment = */ this));
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected) {
      // Set before inject runs, so a second onAttach overload in the same attach does not inject
      // twice.
      injected = true;
      ((NewPostAppreciationFragmentInjector)
              ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject(UnsafeCasts.<NewPostAppreciationFragment>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A wrapper left from an earlier attach must resolve to this same activity; attaching to a
    // different one fails this check.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextIfNeeded();
    injectIfNeeded();
  }

}
