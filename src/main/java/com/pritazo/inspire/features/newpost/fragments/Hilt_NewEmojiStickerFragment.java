package com.pritazo.inspire.features.newpost.fragments;

import mvp.BasePresenter2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.pritazo.inspire.features.AbstractFragment;

import r7.a_2;

import v7.f_2;

import y7.c_2;
import y7.d;
import y7.e_2;

/**
 * Base for NewEmojiStickerFragment. It builds the component context once and injects members at
 * most once.
 */
abstract class Hilt_NewEmojiStickerFragment<P extends BasePresenter2> extends AbstractFragment<P> {
    private ContextWrapper componentContext;
    private boolean hasBaseContext;
    private boolean injected = false;

    @Override
    public Context getContext() {
        // Null only while detached with no base context recorded. Otherwise it always returns the
        // component context.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        } else {
            initContextIfNeeded();
            return componentContext;
        }
    }

    private void initContextIfNeeded() {
        if (componentContext == null) {
            // Built from the first attached context. Later attaches keep it, and
            // onAttach(Activity) checks against it.
            componentContext = f_2.b(super.getContext(), this);
            hasBaseContext = a_2.a(super.getContext());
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
        return result.cloneInContext(f_2.c(result, this));
    }

    @Override
    protected void injectIfNeeded() {
        if (!injected) {
            // Set before injecting so both onAttach overloads together inject only once.
            injected = true;
            ((NewEmojiStickerFragmentInjector) ((c_2) e_2.a(this)).K2()).inject((NewEmojiStickerFragment) e_2.a(this));
        }
    }

    @CallSuper
    @Override
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when the instance is reattached to a different activity than the one its context
        // came from.
        d.c(
                componentContext == null || f_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments" +
                        " should not be retained.");
        initContextIfNeeded();
        injectIfNeeded();
    }
}
