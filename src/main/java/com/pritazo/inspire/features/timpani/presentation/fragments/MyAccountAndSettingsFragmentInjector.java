/*
 * Contract that Hilt_MyAccountAndSettingsFragment's inject casts its component to and calls.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments;

public interface MyAccountAndSettingsFragmentInjector {
    void inject(MyAccountAndSettingsFragment myAccountAndSettingsFragment);
}
