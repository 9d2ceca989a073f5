package com.pritazo.inspire.features.profile.fragment;

import mvp.BasePresenter2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.pritazo.inspire.features.AbstractFragment;

import v7.f_2;

import y7.c_2;
import y7.d;
import y7.e_2;

abstract class Hilt_UserRecognitionFragment<P extends BasePresenter2> extends AbstractFragment<P> {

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
    boolean hasInvalidContext =
        wrappedActivity != null && f_2.d(wrappedActivity) != activity;
    d.c(
        !hasInvalidContext,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContextIfNeeded();
    injectIfNeeded();
  }

  private void initContextIfNeeded() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      hasHiltContext = r7.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initContextIfNeeded();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((UserRecognitionFragmentInjector) ((c_2) e_2.a(this)).K2()).inject((UserRecognitionFragment) e_2.a(this));
    }
  }
}
