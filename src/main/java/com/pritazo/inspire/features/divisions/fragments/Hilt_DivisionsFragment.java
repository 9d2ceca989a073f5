/*
 * Base for DivisionsFragment that hooks it into Dagger Hilt over AbstractFragment. On attach it
 * wraps the host context and injects dependencies once via DivisionsFragmentInjector. getContext
 * and the layout inflater return that wrapper, and the injected flag lets only the first of the
 * two onAttach overloads inject.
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

abstract class Hilt_DivisionsFragment<P extends ViewPresenter> extends AbstractFragment<P> {


    private ContextWrapper componentContext;
    /**
     * True when the get-context fix flag is disabled; getContext then keeps returning the wrapper
     * after super.getContext() goes null.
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
            // Flagged before injecting, so injection runs at most once even if inject throws. The
            // component is read by casting this to GeneratedComponentManager, which the runtime
            // object must implement or a ClassCastException follows.
            this.injected = true;
            ((DivisionsFragmentInjector)((GeneratedComponentManager<?>)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((DivisionsFragment)UnsafeCasts.unsafeCast(this));

        }

    }

    @Override
    @CallSuper
    @MainThread
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = this.componentContext;
        // Fails when an existing wrapper was made for a different activity than the one being
        // attached.
        Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextIfNeeded();
        this.injectIfNeeded();
    }


}
