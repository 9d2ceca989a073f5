/*
 * Adds attach-time injection and a fragment-bound context and inflater to UnitDetailsFragment, on
 * top of AbstractFragment. The first attach builds one context wrapper, and then injectIfNeeded
 * passes the fragment to the component's onFragmentReady, guarded by the injected flag. getContext
 * and onGetLayoutInflater return wrappers bound to this fragment; no ViewModel factory override is
 * made here.
 */
package com.pritazo.inspire.features.units.fragments;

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

/**
 * Holds no component manager of its own. Injection instead goes through the object that
 * UnsafeCasts.unsafeCast(this) yields.
 */
abstract class Hilt_UnitDetailsFragment<P extends ViewPresenter> extends AbstractFragment<P> {

    private ContextWrapper componentContext;

    /**
     * Stays false until the wrapper exists, so getContext returns null for a fragment that has
     * never attached.
     */
    private boolean getContextFallback;

    private boolean injected = false;

    private void initContextIfNeeded() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            getContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !getContextFallback) {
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
        // Both attach overrides may run for one attach; the flag in injectIfNeeded keeps injection
        // to one pass.
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // The component comes from the component manager that the superclass provides.
    @Override
    protected void injectIfNeeded() {
        // Requires that this object implements GeneratedComponentManager and that its component
        // implements FragmentReadyListener; otherwise a ClassCastException is thrown, after the
        // flag is already set.
        if (!injected) {
            injected = true;
            ((FragmentReadyListener) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).onFragmentReady(((UnitDetailsFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @CallSuper
    @MainThread
    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Taken before the wrapper is initialised, so on a re-attach it names the previous
        // activity to compare.
        ContextWrapper wrapper = componentContext;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextIfNeeded();
        injectIfNeeded();
    }
}
