/*
 * Injection entry point Hilt_InAppFragment calls once with itself.
 */
package com.pritazo.inspire.features;

public interface FragmentInjectorComponent {
  void injectFragment(InAppFragment fragment);
}
