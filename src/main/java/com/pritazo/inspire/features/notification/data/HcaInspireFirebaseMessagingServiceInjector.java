/*
 * Contract that HiltFirebaseMessagingService.inject casts its component to, so it can inject the
 * messaging service.
 */
package com.pritazo.inspire.features.notification.data;

public interface HcaInspireFirebaseMessagingServiceInjector {
  void injectService(HcaInspireFirebaseMessagingService service);
}
