/*
 * Abstract base for HomeActivity. It injects the activity through the Hilt-generated component the
 * first time a context becomes available. It also builds SessionPreferences from the preferences
 * the subclass supplies plus the settings repository.
 */
package com.pritazo.inspire.features.home.activities;

import mvp.ViewPresenter;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.pritazo.inspire.features.PresenterActivity;

import app.json.AppPreferences;

/**
 * Base of HomeActivity that injects its dependencies once a context is available.
 */
public abstract class BaseHomeActivity<P extends ViewPresenter<?>> extends PresenterActivity<P> {
    /**
     * Set before the component call, so injection runs at most once even if injectActivity is
     * called again; if that call throws, it is not retried.
     */
    private boolean injected = false;

    /**
     * The constructor is package-private, so only classes in this package can extend the base. The
     * context listener is registered during construction, so injection happens once the activity
     * has a context.
     */
    BaseHomeActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectActivity();
                    }
                });
    }

    /**
     * Casts this to GeneratedComponentManager and to HomeActivity, so it works only when the
     * runtime instance is a HomeActivity whose generated component implements
     * HomeActivityInjector; otherwise a ClassCastException is thrown.
     */
    @Override
    protected void injectActivity() {
        if (injected) {
            return;
        }
        injected = true;
        ((HomeActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectHomeActivity((HomeActivity) UnsafeCasts.unsafeCast(this));
    }

    /** The preferences the home shell reads; HomeActivity hands over its injected instance. */
    protected abstract AppPreferences provideAppPreferences();

    /**
     * Builds a new SessionPreferences on every call instead of caching one.
     */
    protected SessionPreferences getSessionPreferences() {
        return new SessionPreferences(provideAppPreferences(), getSettingsRepository());
    }
}
