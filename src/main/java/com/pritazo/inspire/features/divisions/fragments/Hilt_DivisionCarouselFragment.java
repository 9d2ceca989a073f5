/*
 * Base for DivisionCarouselFragment that wires it into Dagger Hilt. Attaching wraps the host
 * context, then injects dependencies once through DivisionCarouselFragmentInjector, which comes
 * from a lazily built component manager. getContext and the layout inflater both hand out a
 * wrapper, so code and inflated views reach the fragment's component. Either onAttach overload may
 * run, and the injected flag turns the later one into a no-op.
 */
package com.pritazo.inspire.features.divisions.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_DivisionCarouselFragment extends Fragment implements
        GeneratedComponentManager<Object> {
  // Should access this via #componentManager()
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  private ContextWrapper componentContext;
  /**
   * True when the get-context fix flag is disabled; getContext then keeps returning the wrapper
   * even after super.getContext() turns null.
   */
  private boolean hasParentContext;
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models requested from this fragment can be built by Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }


  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectIfNecessary();
  }

  @Override
  @SuppressWarnings("UseRequireInsteadOfGet")
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapper tied to this fragment instead of the plain inflater
    // context.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @SuppressWarnings("UseRequireInsteadOfGet")
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }


  protected void injectIfNecessary() {
    if (!injected) {
      // Set before injecting, so a repeated onAttach, or an inject that throws, never runs
      // injection a second time.
      injected = true;
      ((DivisionCarouselFragmentInjector) this.generatedComponent())
              .inject((DivisionCarouselFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  @MainThread
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Fails when an existing wrapper belongs to a different activity than the one now attaching.
    Preconditions.checkState(
        wrappedActivity == null
            || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    injectIfNecessary();
  }
}
