/*
 * Injects an AppGallerySelectionActivity once, as soon as its context becomes available, by
 * casting the activity's component to AppGallerySelectionActivityInjector.
 */
package com.pritazo.inspire.features.newpost.activities;

import app.mvp.BasePresenter;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pritazo.inspire.features.PresenterActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AppGallerySelectionActivity<P extends BasePresenter<?>> extends PresenterActivity<P> {
    private boolean injected = false;

    Hilt_AppGallerySelectionActivity() {
        // Registering in the constructor puts the listener in place before onCreate, which is
        // where ComponentActivity reports the context as available.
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
            // injectActivity overrides a PresenterActivity hook and may be reached more than once.
            // The flag is set first, so only one injection pass happens, even if that pass throws.
            injected = true;
            ((AppGallerySelectionActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((AppGallerySelectionActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
