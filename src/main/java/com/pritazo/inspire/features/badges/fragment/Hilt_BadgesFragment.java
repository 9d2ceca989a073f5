package com.pritazo.inspire.features.badges.fragment;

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
 * Provides the fragment's component context and injects its fields once per instance.
 */
abstract class Hilt_BadgesFragment<P extends  BasePresenter2> extends AbstractFragment<P> {
    private ContextWrapper componentContext2;

    private boolean hasBaseContext;

    /**
     * The wrapped context is created on first need and then reused.
     */
    private void initContextIfNeeded() {
        if(componentContext2 == null) {
            componentContext2 = f_2.b(super.getContext(), this);
            hasBaseContext = a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext(){
        // Returns null only while there is no base context and none was recorded when the wrapper
        // was made.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContextIfNeeded();
        return componentContext2;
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
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    private boolean injected3 = false;

    @Override
    protected void injectIfNeeded() {
        // The flag is set before injecting, so the second onAttach overload or any re-entry cannot
        // inject again.
        if (!injected3) {
            injected3 = true;
            ((BadgesFragmentInjector) ((c_2) e_2.a(this)).K2()).inject((BadgesFragment) e_2.a(this));
        }
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext2 = this.componentContext2;

        // Fails if a context created earlier belongs to a different activity than the one now
        // attaching.
        d.c(
                componentContext2 == null || f_2.d(componentContext2) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextIfNeeded();
        injectIfNeeded();
    }

}
