/*
 * Connects the presenter-based walkthrough fragment to Hilt. Its member injection runs once, on
 * the first attach, through WalkThroughFragmentInjector. The host context is wrapped when first
 * needed, and getContext and onGetLayoutInflater return that wrapper, so anything resolved through
 * the fragment's context or its views sees the component. The cached wrapper also lets the
 * activity overload of onAttach check that a repeat attach is to the same activity. The wrapper,
 * the fallback flag and the injection flag are per-instance state.
 */
package com.pritazo.inspire.features.onboarding.fragment;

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

import mvp.ViewPresenter;

abstract class Hilt_WalkThroughFragment<P extends ViewPresenter>
    extends AbstractFragment<P> {
  private ContextWrapper componentContext;

  private boolean contextFallback;

  /**
   * Keeps member injection to one run per instance, even though both onAttach overloads call
   * injectIfNeeded.
   */
  private boolean injected = false;

  private void initContextIfNeeded() {
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Captured alongside the wrapper, so a fragment never attached reports a null context from
      // getContext.
      contextFallback =
          FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment has no context unless the fallback is enabled.
    if (super.getContext() == null && !contextFallback) {
      return null;
    }
    initContextIfNeeded();
    // With the fallback enabled, this keeps returning the wrapper built at the first attach even
    // after the fragment detaches.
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the component-aware wrapper into every view this fragment
    // inflates.
    return inflater
        .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected) {
      // Flagged before the call, so a repeat from the other onAttach overload is a no-op and an
      // exception during injection is not retried.
      injected = true;
      ((WalkThroughFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectWalkThroughFragment(
          (WalkThroughFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrappedContext = componentContext;

    // Passes on the first attach, when no wrapper exists, and fails if an earlier wrapper belongs
    // to a different activity.
    Preconditions.checkState(wrappedContext == null
        || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initContextIfNeeded();
    injectIfNeeded();
  }
}
