/*
 * Hilt base for a presenter fragment. It replaces the fragment's Context and LayoutInflater with
 * wrappers built by FragmentComponentManager, and it injects the fragment through
 * ManageGroupsFragmentInjector once per instance. Both onAttach overloads call super first, then
 * build the wrapper from the base context that is now attached, then inject. The injected flag
 * makes whichever overload runs second a no-op. getContext, onGetLayoutInflater and onAttach share
 * componentContext, which is created once and kept for the life of the instance.
 */
package com.pritazo.inspire.features.managegroups.fragments;

import mvp.ViewPresenter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.pritazo.inspire.features.AbstractFragment;

import injectors.ManageGroupsFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ManageGroupsFragment<P extends ViewPresenter> extends AbstractFragment<P> {
    /**
     * Built lazily from the first available base context and never replaced. onAttach(Activity)
     * relies on it to detect attachment to a different activity.
     */
    private ContextWrapper componentContext;
    /**
     * Set from FragmentGetContextFix when the wrapper is built. While true, getContext keeps
     * returning the wrapper even after the base context goes null.
     */
    private boolean hasBaseContext;
    private boolean injected = false;

    @Override
    public Context getContext() {
        // Null is returned only when there is no base context and the flag is off, for example
        // before attach, or after detach with the fix enabled.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        } else {
            initContextIfNeeded();
            return componentContext;
        }
    }

    private void initContextIfNeeded() {
        if (componentContext == null) {
            // This reads super.getContext(), so it must run after the base context exists, which
            // is why each onAttach calls super first.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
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
        // Every request clones the parent inflater with a wrapper around it, so views inflated
        // here receive the wrapped context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so once one onAttach overload has injected, the
            // other skips it. Both casts fail at runtime if the object or its component does not
            // implement the cast type.
            injected = true;
            ((ManageGroupsFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ManageGroupsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with this message when a wrapper from an earlier attach belongs to another
        // activity. A first attach, or the same activity again, passes.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments" +
                        " should not be retained.");
        initContextIfNeeded();
        injectIfNeeded();
    }
}
