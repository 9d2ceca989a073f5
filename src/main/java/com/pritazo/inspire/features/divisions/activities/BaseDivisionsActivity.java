/*
 * Runs injection into DivisionsActivity once, as soon as the activity has a context. The
 * constructor registers a context listener that calls injectActivity. That method casts the
 * activity to a component manager, takes its component as a DivisionsActivityInjector and injects
 * the activity into it.
 */
package com.pritazo.inspire.features.divisions.activities;

import mvp.ViewPresenter;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pritazo.inspire.features.PresenterActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseDivisionsActivity<P extends ViewPresenter<?>> extends PresenterActivity<P> {
    /**
     * Set before injecting, so repeated calls to injectActivity inject only once.
     */
    private boolean injected = false;

    BaseDivisionsActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    @Override
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((DivisionsActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent())
                .inject(UnsafeCasts.<DivisionsActivity>unsafeCast(this));
        }
    }
}
