package com.pritazo.inspire.features.profile.fragment;

/**
 * Injects the members of an {@link ExternalProfileFragment}.
 */
public interface ExternalProfileMembersInjector {
  /**
   * Fills the injectable fields of the given fragment instance.
   */
  void injectMembers(ExternalProfileFragment externalProfileFragment);
}
