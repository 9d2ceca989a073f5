package com.pritazo.inspire.features.profile.fragment;

import oauth.AuthStateManager;

/**
 * Injects the user session into an {@link EditProfilePictureFragment}.
 */
final public class EditProfilePictureInjector {
  /**
   * Stores the given session manager reference in the fragment's userSession field, replacing any
   * earlier value.
   */
  public static void injectDependency(EditProfilePictureFragment editProfilePictureFragment,
      AuthStateManager userSessionHelper) {
    editProfilePictureFragment.userSession = userSessionHelper;
  }
}
