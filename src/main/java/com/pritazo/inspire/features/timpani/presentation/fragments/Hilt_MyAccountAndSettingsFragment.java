/*
 * Supplies MyAccountAndSettingsFragment with its dependencies when it attaches, and routes its
 * context, layout inflater and ViewModel factory through a per-fragment component. Attaching
 * builds one context wrapper, then inject asks the lazily created component manager's component to
 * fill the fragment, at most once per instance.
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

public abstract class Hilt_MyAccountAndSettingsFragment extends Fragment implements
        GeneratedComponentManager {

    /**
     * Volatile so the unlocked first check in getComponentManager sees a manager fully published
     * by another thread.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private ContextWrapper componentContext;

    /**
     * Set only when the wrapper is built, so before the first attach it is false and getContext
     * returns null while the platform context is null.
     */
    private boolean getContextFallback;

    private boolean injected = false;

    Hilt_MyAccountAndSettingsFragment() {}

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            getContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: after a detach super.getContext() is null; with the fallback flag true the
        // earlier wrapper is still returned, and with it false the result is null.
        if (super.getContext() == null && !getContextFallback) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The androidx onAttach(Context) also calls the deprecated onAttach(Activity) when an
        // activity hosts the fragment, so both overrides can run for one attach; inject's flag
        // keeps it to one injection.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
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
            // Set before the call, so a failing inject is not retried; the component must
            // implement MyAccountAndSettingsFragmentInjector or the cast throws
            // ClassCastException.
            injected = true;
            ((MyAccountAndSettingsFragmentInjector) generatedComponent()).inject(((MyAccountAndSettingsFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @CallSuper
    @MainThread
    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initializeComponentContext so it still holds the wrapper from any earlier
        // attach, or null on the first.
        ContextWrapper wrapper = componentContext;
        // This is true only on the first attach, or when the activity found from the stored wrapper is this same
        // activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }
}
