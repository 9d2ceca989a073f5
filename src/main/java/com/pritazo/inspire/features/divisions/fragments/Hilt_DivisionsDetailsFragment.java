/*
 * Base for DivisionsDetailsFragment that connects it to Dagger Hilt on top of AbstractFragment.
 * Attaching wraps the host context, then injects dependencies once through
 * DivisionsDetailsFragmentInjector. getContext and the layout inflater hand out that wrapper, and
 * the injected flag makes the second onAttach overload a no-op.
 */
package com.pritazo.inspire.features.divisions.fragments;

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

abstract class Hilt_DivisionsDetailsFragment<P extends ViewPresenter> extends AbstractFragment<P> {


    private ContextWrapper componentContext;
    /**
     * True when the get-context fix flag is disabled; then getContext still returns the wrapper
     * after super.getContext() becomes null.
     */
    private boolean hasParentContext;
    private boolean injected = false;
    private void initContextIfNeeded() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        } else {
            this.initContextIfNeeded();
            return this.componentContext;
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContextIfNeeded();
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    protected void injectIfNeeded() {
        if (!this.injected) {
            // Set before the call, so injection happens at most once even if inject throws. The
            // component is reached by casting this to GeneratedComponentManager, so the runtime
            // object must implement it or a ClassCastException results.
            this.injected = true;
            ((DivisionsDetailsFragmentInjector)((GeneratedComponentManager<?>)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((DivisionsDetailsFragment)UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    @CallSuper
    @MainThread
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = this.componentContext;
        // Fails when the existing wrapper belongs to a different activity than the one now
        // attaching.
        Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextIfNeeded();
        this.injectIfNeeded();
    }

}
