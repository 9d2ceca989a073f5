package com.pritazo.inspire.features.profile.fragment;

/**
 * Injects the members of an {@link EducationFragment}.
 */
public interface EducationMembersInjector {
  /**
   * Fills the injectable fields of the given fragment instance.
   */
  void injectMembers(EducationFragment educationFragment);
}
