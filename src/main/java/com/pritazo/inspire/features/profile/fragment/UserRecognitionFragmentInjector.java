/*
 * Contract through which a component fills a UserRecognitionFragment's injected fields.
 */
package com.pritazo.inspire.features.profile.fragment;

public interface UserRecognitionFragmentInjector {
    void inject(UserRecognitionFragment userRecognitionFragment);
}
