/*
 * Contract through which a component fills a SettingsFragment's injected fields.
 */
package com.pritazo.inspire.features.settings.fragments;

public interface SettingsFragmentInjector {
    void inject(SettingsFragment settingsFragment);
}
