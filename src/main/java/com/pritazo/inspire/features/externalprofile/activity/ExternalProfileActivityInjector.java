/*
 * One-method contract the generated component is cast to for injecting ExternalProfileActivity.
 */
package com.pritazo.inspire.features.externalprofile.activity;

public interface ExternalProfileActivityInjector {
  void injectExternalProfileActivity(ExternalProfileActivity paramExternalProfileActivity);
}
