/*
 * Supplies dependency injection for an AbstractDialog subclass. On attach it wraps the host
 * context, creates a single FragmentComponentManager on first use and passes the
 * SystemBadgeLockedBottomSheetDialog instance to onSystemBadgeLockedBottomSheetDialogAction on the
 * component. getContext() and the layout inflater expose that wrapper. Both onAttach overloads
 * wrap before they inject, and guards keep each step to one run per instance.
 */
package com.pritazo.inspire.support.dialogs;

import mvp.ViewPresenter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.pritazo.inspire.features.AbstractDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_SystemBadgeLockedBottomSheetDialog<P extends ViewPresenter> extends
        AbstractDialog<P> implements GeneratedComponentManagerHolder
{

    /**
     * Volatile so that a manager created inside the lock is visible, fully built, to threads that
     * read it outside the lock.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set before the component is called, so a repeated onAttach never injects twice.
     */
    private boolean injected = false;

    // When set, getContext() returns the wrapper even if the fragment is not attached.
    private boolean disableGetContextFix;

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Reads the component through generatedComponent(), which creates the manager on first use. It
     * then passes this instance to onSystemBadgeLockedBottomSheetDialogAction.
     */
    protected void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ((SystemBadgeLockedBottomSheetDialogCallback) generatedComponent()).onSystemBadgeLockedBottomSheetDialogAction(((SystemBadgeLockedBottomSheetDialog) UnsafeCasts.unsafeCast(this)));
        }
    }


    /**
     * Returns the generated component from {@link #componentManager()}.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /** Returns the ContextWrapper, creating it if necessary. */
    @Override
    public Context getContext() {
        // With no host context, as before attach or after detach, this returns null unless the
        // flag was set when the wrapper was made.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return
                inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
    }

    /**
     * Returns the FragmentComponentManager to perform injection for the SystemBadgeLockedBottomSheetDialog.
     */
    public final FragmentComponentManager componentManager() {
        // The unlocked check avoids locking on every call. The locked re-check stops two threads
        // from creating separate managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Creates a new component manager for use on multiple calls to {@link #componentManager()}. */
    protected FragmentComponentManager createComponentManager() {
        // Protected so a subclass can substitute its own manager. componentManager() calls it at
        // most once per instance.
        return new FragmentComponentManager(this);
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // Fails if a wrapper from an earlier attach belongs to another activity, since
        // initContextWrapper would keep that old wrapper.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        injectIfNecessary();
    }
    /**
     * Null until the first attach, or the first getContext() call while attached. It is then kept
     * for the instance's lifetime.
     */
    private ContextWrapper contextWrapper;


}
