/*
 * Gives TimpaniFragment its dependencies on attach and has its context, layout inflater and
 * ViewModel factory resolve through a per-fragment component. onAttach builds a single context
 * wrapper, then inject pulls the component from getComponentManager and fills the fragment once;
 * getContext and onGetLayoutInflater hand out wrappers tied to this fragment.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TimpaniFragment extends Fragment implements
        GeneratedComponentManager {

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private ContextWrapper componentContext;

    private boolean getContextFallback;

    private boolean injected = false;

    Hilt_TimpaniFragment() {}

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Evaluated against the platform context of the first attach only; it decides whether
            // getContext keeps returning the wrapper once that context is gone.
            getContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before any attach the fallback flag is still false, so a fragment not yet attached gets
        // null here.
        if (super.getContext() == null && !getContextFallback) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands this fragment and the superclass's default factory to
        // DefaultViewModelFactories.getFragmentFactory, whose result replaces the default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the common path reads the volatile field without locking, and
        // only the first callers contend on componentManagerLock, so createComponentManager runs
        // once per instance when it returns non-null.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. This method can be overridden by other classes to return
     * another component manager implementation. See {@link FragmentComponentManager}.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Marked before the call so injection happens at most once; generatedComponent must
            // implement TimpaniFragmentInjector, otherwise the cast throws ClassCastException.
            injected = true;
            ((TimpaniFragmentInjector) generatedComponent()).inject(((TimpaniFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @CallSuper
    @MainThread
    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captures the wrapper left by any earlier attach before it can be created here; a
        // re-attach to another activity fails checkState with IllegalStateException.
        ContextWrapper wrapper = componentContext;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }
}
