/*
 * Base class for QuickFactsFragment that injects its fields once on attach and routes its context
 * through a wrapper bound to this fragment. Either onAttach overload builds the wrapper lazily
 * through initContextIfNeeded and then calls injectIfNeeded. injectIfNeeded casts the component
 * from generatedComponent() to QuickFactsFragmentInjector and injects this instance. getContext
 * hands out the cached wrapper, and onGetLayoutInflater clones the inflater into a fresh one.
 */
package com.pritazo.inspire.features.quickfacts.fragments;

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

abstract class Hilt_QuickFactsFragment<P extends ViewPresenter> extends AbstractFragment<P> {
    /**
     * Built on the first attach from the base context of that moment; nothing in this class resets
     * it afterwards.
     */
    private ContextWrapper componentContext;
    private boolean injected = false;
    private boolean isHiltContext;

    private void initContextIfNeeded() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Captured once, alongside the wrapper. When true, getContext keeps returning the
            // cached wrapper even after the base context has gone null.
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before any attach the flag is still false, so an unattached fragment reports a null
        // context instead of building a wrapper from a null base.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        initContextIfNeeded();
        return this.componentContext;
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextIfNeeded();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater's context in a new fragment-bound wrapper, so views
        // inflated through it resolve against this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    protected void injectIfNeeded() {
        // For one attach, the androidx Fragment can run both onAttach overloads, which both call
        // this method. The flag limits injection to the first call.
        if (!this.injected) {
            this.injected = true;
            ((QuickFactsFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((QuickFactsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails with the given message if a wrapper already exists and its activity differs from
        // the new one, because the cached wrapper would still point at the old activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextIfNeeded();
        injectIfNeeded();
    }
}
