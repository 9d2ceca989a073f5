/*
 * Hilt base for EmojiStickerFragment. It replaces getContext and the layout inflater with wrappers
 * from FragmentComponentManager and injects through EmojiStickerFragmentInjector once. Each
 * onAttach overload calls super, creates the shared componentContext if it is missing, then
 * injects. The injected flag keeps the second overload from injecting again.
 */
package com.pritazo.inspire.features.newpost.fragments;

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

public abstract class Hilt_EmojiStickerFragment<P extends ViewPresenter> extends AbstractFragment<P> {
    /**
     * Built lazily and never replaced. onAttach(Activity) compares its activity with any new one.
     */
    private ContextWrapper componentContext;
    /**
     * Read from FragmentGetContextFix when the wrapper is built. While true, getContext returns
     * the wrapper even after the base context goes null.
     */
    private boolean hasBaseContext;
    private boolean injected = false;

    @Override
    public Context getContext() {
        if (super.getContext() == null && !hasBaseContext) {
            // Null only when there is no base context and the flag is off, for example before
            // attach.
            return null;
        } else {
            initContextIfNeeded();
            return componentContext;
        }
    }

    private void initContextIfNeeded() {
        if (componentContext == null) {
            // Uses super.getContext(), so both onAttach overloads call super before this.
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
        // Every call clones the parent inflater around a new wrapper, so views inflated here get
        // the wrapped context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so the other onAttach overload skips it. The casts
            // fail at runtime if the object or its component lacks the target type.
            injected = true;
            ((EmojiStickerFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((EmojiStickerFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with this message if an earlier wrapper belongs to a different activity. A first
        // attach, or the same activity, passes.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments" +
                        " should not be retained.");
        initContextIfNeeded();
        injectIfNeeded();
    }
}
