package com.pritazo.inspire.features.profile.fragment;

/**
 * Injects the members of an {@link EditProfilePictureFragment}.
 */
public interface EditProfilePictureMembersInjector {
  /**
   * Fills the injectable fields of the given fragment instance.
   */
  void injectMembers(EditProfilePictureFragment editProfilePictureFragment);
}
