/*
 * Injection entry point that HiltBaseActivity calls once for itself.
 */
package com.pritazo.inspire.features;

public interface ActivityInjector {
  void inject(AppUpdateActivity appUpdateActivity);
}
