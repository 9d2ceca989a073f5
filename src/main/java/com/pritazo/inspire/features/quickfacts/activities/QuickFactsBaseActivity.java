/*
 * Base activity that injects a QuickFactsActivity's fields exactly once. The constructor registers
 * a context-available listener, and that listener calls injectActivity. injectActivity asks
 * generatedComponent() for a QuickFactsActivityInjector and passes it this instance cast to
 * QuickFactsActivity, so the runtime object must be of that type.
 */
package com.pritazo.inspire.features.quickfacts.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pritazo.inspire.features.PresenterActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.mvp.BasePresenter;

public abstract class QuickFactsBaseActivity<P extends BasePresenter<?>> extends PresenterActivity<P> {
    /**
     * Set before the inject call, so any later injectActivity call, from the listener or
     * elsewhere, returns without injecting again.
     */
    private boolean injected = false;

    QuickFactsBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                QuickFactsBaseActivity.this.injectActivity();
            }
        });
    }

    @Override
    protected void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((QuickFactsActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((QuickFactsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
