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

abstract class Hilt_NoSecurityAvailableFragment<P extends ViewPresenter> extends AbstractFragment<P> {
  private ContextWrapper componentContext;

  /**
   * Captured with the wrapper from the Hilt flag; if true, getContext keeps answering with the
   * wrapper once the host is gone.
   */
  private boolean fromHiltContext;

  private boolean injected = false;

  /**
   * Depends on super.onAttach having run so that super.getContext returns the host.
   */
  private void initContextIfNeeded() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fromHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When the host is null and the flag is false, for instance before attach, this returns null
    // without building anything.
    if (super.getContext() == null && !fromHiltContext) {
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
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  protected void injectIfNeeded() {
    // Injects this fragment once through the generated component.
    if (!injected) {
      // Set ahead of the call so that only the first attach path injects.
      injected = true;
      ((NoSecurityAvailableMembersInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMembers((NoSecurityAvailableFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @MainThread
  @Override()
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Checks that a previously built wrapper points to this same activity; a different activity
    // throws.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextIfNeeded();
    injectIfNeeded();
  }
}
