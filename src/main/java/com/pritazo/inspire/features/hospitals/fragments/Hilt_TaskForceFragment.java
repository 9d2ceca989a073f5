/*
 * Hilt base for TaskForceFragment. It wraps the host context in a component-aware ContextWrapper
 * and injects the fragment via TaskForceComponent on attach. getContext and the layout inflater
 * share the wrapper, and an injected flag stops the two onAttach overloads from injecting twice.
 */
package com.pritazo.inspire.features.hospitals.fragments;

import mvp.ViewPresenter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.pritazo.inspire.features.AbstractFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_TaskForceFragment<P extends ViewPresenter> extends AbstractFragment<P> {
  private ContextWrapper contextWrapper;

  private boolean hasHiltContext;

  private void initContextIfNeeded() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Records whether the getContext fix flag is disabled; only in that case does getContext
      // keep returning the wrapper after detachment.
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When there is no host and the flag is off, this reports null, like a plain Fragment.
    if (super.getContext() == null && !hasHiltContext) {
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
    // Clones the inflater onto a wrapper so that inflated views get the component-aware context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Inject this fragment if needed. This method is safe to call multiple times.
   */
  @Override
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((TaskForceComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((TaskForceFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Checked by both onAttach overloads, which can both fire for one attach; the later call becomes
   * a no-op.
   */
  private boolean injected = false;

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // in case we are passed a different context on a later re-attach
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Runs after the activity check, so attaching to a different activity fails before the wrapper
    // or the injection changes.
    initContextIfNeeded();
    injectIfNeeded();
  }
}
