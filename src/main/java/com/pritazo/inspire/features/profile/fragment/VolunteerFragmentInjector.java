/*
 * Declares one method that injects dependencies into a given AddEditVolunteerFragment.
 */
package com.pritazo.inspire.features.profile.fragment;

public interface VolunteerFragmentInjector {
  void injectVolunteerFragment(AddEditVolunteerFragment fragment);
}
