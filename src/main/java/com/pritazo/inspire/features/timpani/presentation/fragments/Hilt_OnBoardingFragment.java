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

import r7.a_2;

import v7.f_2;

import y7.c_2;
import y7.d;
import y7.e_2;

public abstract class Hilt_OnBoardingFragment extends Fragment implements
        c_2 {

    private volatile f_2 componentManager;

    private final Object componentManagerLock = new Object();

    private ContextWrapper componentContext;

    private boolean getContextFallback;

    private boolean injected = false;

    Hilt_OnBoardingFragment() {}

    private void initializeComponentContext() {
        // Only the first call builds the wrapper. Later calls keep it, and onAttach(Activity)
        // compares new activities against it.
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
            getContextFallback = a_2.a(super.getContext());
        }
    }

    @Override
    public final Object K2() {
        return getComponentManager().K2();
    }

    @Override
    public Context getContext() {
        // Before any initialization, getContextFallback is false, so a null base context makes
        // this return null.
        if (super.getContext() == null && !getContextFallback) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return u7.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    public final f_2 getComponentManager() {
        // The unlocked check is safe only because the field is volatile. The second check stops a
        // racing thread from building a second manager.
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
     * another component manager implementation. See {@link f_2}.
     */
    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void inject() {
        if (!injected) {
            // Marked before injecting: both onAttach overloads call inject(), and only the first
            // call may reach the injector.
            injected = true;
            ((OnBoardingFragmentInjector) K2()).inject(((OnBoardingFragment) e_2.a(this)));
        }
    }

    @CallSuper
    @MainThread
    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A retained fragment reattached to a new activity fails this condition; a first attach
        // (null wrapper) always passes.
        d.c(
                wrapper == null || f_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }
}
