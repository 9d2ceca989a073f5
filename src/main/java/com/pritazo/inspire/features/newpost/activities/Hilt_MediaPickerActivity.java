package com.pritazo.inspire.features.newpost.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import v7.a_2;
import v7.g_2;

import y7.b_2;
import y7.c_2;
import y7.e_2;

/**
 * Base for MediaPickerActivity. It owns the component manager and the saved-state holder, and
 * injects members once.
 */
public abstract class Hilt_MediaPickerActivity extends AppCompatActivity implements c_2 {
    private g_2 savedStateHolder;
    private volatile a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_MediaPickerActivity() {
         addContextListener();
    }

    private void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHolder() {
        // Only applications implementing b_2 get a holder. Otherwise it stays null, and onDestroy
        // skips it.
        if (getApplication() instanceof b_2) {
            savedStateHolder = getComponentManager().b();
            if (savedStateHolder.b()) {
                savedStateHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object K2() {
        return getComponentManager().K2();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return u7.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHolder != null) {
            savedStateHolder.a();
        }
    }

    public final a_2 getComponentManager() {
        // Double-checked locking. The volatile field lets other threads see a finished manager
        // without taking the lock.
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
     * Overridable factory, called at most once, while holding componentManagerLock.
     */
    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    protected void inject() {
        if (!injected) {
            // Set first so a repeated context callback cannot inject twice.
            injected = true;
            ((MediaPickerActivityInjector) K2()).injectActivity((MediaPickerActivity) e_2.a(this));
        }
    }
}
