/*
 * Declares the single callback through which a HomeActivity receives its injected members.
 */
package com.pritazo.inspire.features.home.activities;

public interface HomeActivityInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
