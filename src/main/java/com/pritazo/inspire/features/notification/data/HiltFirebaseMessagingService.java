/*
 * Base for the messaging service that injects its members before the framework's onCreate runs.
 * onCreate calls inject, which gets the component through generatedComponent, casts it to the
 * injector interface and passes this instance. The component manager is built once, and the
 * injected flag stops a second injection.
 */
package com.pritazo.inspire.features.notification.data;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
  // Thread safe using the double-check locking pattern
  private volatile ServiceComponentManager componentManager;

  /**
   * Guards only the lazy creation of componentManager; injection itself takes no lock.
   */
  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltFirebaseMessagingService() {
    super();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Members are injected before the service itself is created.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ServiceComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Subclasses may override this to supply another manager; getComponentManager keeps the first
   * result it gets.
   */
  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  protected void inject() {
    // The flag is set before the call, so a re-entrant inject returns at once. The runtime object
    // must be an HcaInspireFirebaseMessagingService, or the explicit cast throws
    // ClassCastException.
    if (!injected) {
      injected = true;
      ((HcaInspireFirebaseMessagingServiceInjector) generatedComponent()).injectService(
          ((HcaInspireFirebaseMessagingService) UnsafeCasts.unsafeCast(this)));
    }
  }
}
