/*
 * Hooks a presenter-based fragment into Hilt's fragment component. On attach it wraps the host
 * context in a component-aware ContextWrapper and requests member injection once. getContext and
 * onGetLayoutInflater hand out that wrapper instead of the raw context, so lookups made through
 * the fragment's context or its inflated views reach the component. The wrapper, the fallback flag
 * and the injected flag are per-instance state set on the first attach. The activity overload of
 * onAttach also checks that any later attach targets the same activity as the cached wrapper.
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

public abstract class Hilt_CheckScheduleAccountFragment<P extends ViewPresenter>
    extends AbstractFragment<P> {
  private ContextWrapper componentContext;

  private boolean contextFallback;

  /**
   * Guards injectIfNeeded so injection runs at most once per instance, even when both onAttach
   * overloads fire for one attach.
   */
  private boolean injected = false;

  private void initContextIfNeeded() {
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The fallback flag is captured together with the wrapper, so before the first attach it is
      // false and getContext returns null.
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
    // Inflates views through a clone bound to the wrapped inflater, so views created by this
    // fragment can find the fragment's component.
    return inflater
        .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before the call, so a second onAttach overload in the same attach skips
      // injection, and a failed injection is not retried.
      injected = true;
      ((CheckScheduleAccountFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCheckScheduleAccountFragment(
          (CheckScheduleAccountFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrappedContext = componentContext;

    // A wrapper cached from an earlier attach must resolve to the same activity; otherwise the
    // check fails with the message below.
    Preconditions.checkState(wrappedContext == null
        || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initContextIfNeeded();
    injectIfNeeded();
  }
}
