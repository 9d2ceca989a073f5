/*
 * Base activity that injects a SettingsActivity's fields exactly once. The constructor registers a
 * context-available listener that calls injectActivity. injectActivity fetches
 * generatedComponent(), casts it to SettingsActivityInjector and injects this instance cast to
 * SettingsActivity. A boolean flag turns every later call into a no-op.
 */
package com.pritazo.inspire.features.settings.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pritazo.inspire.features.PresenterActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import mvp.ViewPresenter;

public abstract class SettingsBaseActivity<P extends ViewPresenter<?>> extends PresenterActivity<P> {
    /**
     * Flipped before the inject call, so repeated injectActivity calls cannot inject twice.
     */
    private boolean injected = false;

    SettingsBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                SettingsBaseActivity.this.injectActivity();
            }
        });
    }

    @Override
    protected void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((SettingsActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((SettingsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
