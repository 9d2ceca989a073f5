package com.pritazo.inspire.features.profile.fragment;

/**
 * Injects the members of a {@link NoSecurityAvailableFragment}.
 */
public interface NoSecurityAvailableMembersInjector {
  /**
   * Fills the injectable fields of the given fragment instance.
   */
  void injectMembers(NoSecurityAvailableFragment noSecurityAvailableFragment);
}
