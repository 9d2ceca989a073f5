/*
 * Activity base that owns its ActivityComponentManager and injects MediaPickerActivity through
 * MediaPickerActivityInjector the first time the context becomes available. The manager is created
 * lazily under a lock and backs both generatedComponent and the saved-state holder. onCreate
 * prepares the SavedStateHandleHolder after super.onCreate, and onDestroy clears it. The ViewModel
 * factory is routed through DefaultViewModelFactories.
 */
package com.pritazo.inspire.features.newpost.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MediaPickerActivity extends AppCompatActivity implements GeneratedComponentManager {
    private SavedStateHandleHolder savedStateHolder;
    /**
     * volatile, so the unlocked null check in getComponentManager sees a fully published manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_MediaPickerActivity() {
         // The listener fires during onCreate, so injection happens before any code that runs
         // after super.onCreate.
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
        // Only applications implementing GeneratedComponentManagerHolder get a holder. Otherwise it stays null, and onDestroy
        // skips it.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            savedStateHolder = getComponentManager().getSavedStateHandleHolder();
            if (savedStateHolder.isInvalid()) {
                // An invalid holder is filled with this activity's default ViewModel creation
                // extras. A valid holder is left as it is.
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the base factory to DefaultViewModelFactories, and the factory it returns is the
        // one this activity uses.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point the context listener has already injected the
        // activity.
        initSavedStateHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder stays null when the application is not a GeneratedComponentManagerHolder,
        // hence the check.
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {

            // Double-checked locking: only the first caller to find it null builds the manager,
            // and later callers skip the lock entirely.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable factory for the manager. getComponentManager calls it at most once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so any later call does nothing, even if this
            // injection throws.
            injected = true;
            ((MediaPickerActivityInjector) generatedComponent()).injectActivity((MediaPickerActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
