package com.pritazo.inspire.features.newpost.activities;

import mvp.BasePresenter2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pritazo.inspire.features.PresenterActivity;

import y7.c_2;
import y7.e_2;

/**
 * Base for NewPostAppreciationActivity that injects members once, as soon as a context becomes
 * available.
 */
public abstract class Hilt_NewPostAppreciationActivity<P extends BasePresenter2<?>> extends PresenterActivity<P> {
    private boolean injected = false;

    Hilt_NewPostAppreciationActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        // Registered in the constructor, so injection runs inside onCreate before subclass code
        // that follows super.onCreate.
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
            // Set first so repeated context callbacks never inject again.
            injected = true;
            ((NewPostAppreciationActivityInjector) ((c_2) e_2.a(this)).K2()).injectActivity((NewPostAppreciationActivity) e_2.a(this));
        }
    }
}
