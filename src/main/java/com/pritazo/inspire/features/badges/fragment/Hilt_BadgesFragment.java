/*
 * Base class that supplies BadgesFragment with Hilt injection and a component-aware context. On
 * attach it wraps the host context once with FragmentComponentManager and runs injection once.
 * After that, getContext and the layout inflater hand out that wrapper, so the fragment's code and
 * views resolve through Hilt's fragment component. componentContext is never reset, which is why
 * attaching to a different activity is refused.
 */
package com.pritazo.inspire.features.badges.fragment;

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

abstract class Hilt_BadgesFragment<P extends  ViewPresenter> extends AbstractFragment<P> {
    private ContextWrapper componentContext;

    private boolean hasBaseContext;

    private void initContextIfNeeded() {
        if(componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records whether the context fix flag is disabled. If it is, getContext keeps
            // returning the wrapper even after the fragment detaches.
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext(){
        // hasBaseContext is false before the first attach, so a missing base context yields null
        // instead of a wrapper around null.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContextIfNeeded();
        return componentContext;
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextIfNeeded();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with the wrapper so every view inflated for this fragment sees
        // the component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    private boolean injected = false;

    @Override
    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set first, so both onAttach overloads together inject only once.
            injected = true;
            ((BadgesFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((BadgesFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;

        // Throws IllegalStateException when an existing wrapper belongs to a different activity.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextIfNeeded();
        injectIfNeeded();
    }

}
