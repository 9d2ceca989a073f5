/*
 * Declares one method that injects dependencies into a given VolunteeringFragment.
 */
package com.pritazo.inspire.features.profile.fragment;

public interface VolunteeringFragmentInjector {
  void injectVolunteeringFragment(VolunteeringFragment fragment);
}
