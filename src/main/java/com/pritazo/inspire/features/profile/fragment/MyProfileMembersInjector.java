package com.pritazo.inspire.features.profile.fragment;

/**
 * Injects the members of a {@link MyProfileFragment}.
 */
public interface MyProfileMembersInjector {
  /**
   * Fills the injectable fields of the given fragment instance.
   */
  void injectMembers(MyProfileFragment myProfileFragment);
}
