/*
 * Injects an ExternalProfileActivity's fields once its context becomes available: the constructor
 * adds a listener whose callback takes ExternalProfileActivityInjector from this object's
 * generated component and hands it this activity.
 */
package com.pritazo.inspire.features.externalprofile.activity;

import mvp.ViewPresenter;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pritazo.inspire.features.PresenterActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltExternalProfileActivity<P extends ViewPresenter<?>>
        extends PresenterActivity<P> {

    private boolean injected;

    /**
     * Package-private constructor, so subclasses must live in this package; the listener is
     * registered before the activity has a context.
     */
    HiltExternalProfileActivity() {
        injected = false;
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

    @Override protected void injectActivity() {
        // Set first, so repeat calls do nothing; the casts assume this object is both a
        // GeneratedComponentManager and an ExternalProfileActivity.
        if (!injected) {
            injected = true;
            ExternalProfileActivityInjector externalProfileActivityInjector = ((ExternalProfileActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent());
            externalProfileActivityInjector.injectExternalProfileActivity((ExternalProfileActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
