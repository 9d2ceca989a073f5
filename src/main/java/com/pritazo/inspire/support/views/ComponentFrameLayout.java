/*
 * Base frame layout that lets Hilt fill a view's fields. The constructor calls injectMembers,
 * which gets the generated component through a ViewComponentManager that getComponent creates once
 * per instance. It casts that component to ViewInjector and injects this instance as a
 * UserInitialView. The injected flag keeps injection to one run per instance.
 */
package com.pritazo.inspire.support.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.UnsafeCasts;

abstract class ComponentFrameLayout extends FrameLayout implements GeneratedComponentManager {

    private boolean injected;
    private ViewComponentManager component;

    ComponentFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        injectMembers();
    }

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    /**
     * Creates the manager on first use and returns the same one after that, so generatedComponent
     * and injectMembers share a single component.
     */
    public final ViewComponentManager getComponent() {
        if (component == null) {
            component = createComponent();
        }
        return component;
    }

    protected ViewComponentManager createComponent() {
        return new ViewComponentManager(this, false);
    }

    protected void injectMembers() {
        // The flag is set before the inject call, so a repeated or re-entrant call returns without
        // injecting a second time.
        if (!injected) {
            injected = true;
            ((ViewInjector) generatedComponent()).inject((UserInitialView) UnsafeCasts.unsafeCast(this));
        }
    }
}
