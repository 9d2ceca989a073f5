/*
 * Contract through which a component fills a SettingsActivity's injected fields.
 */
package com.pritazo.inspire.features.settings.activities;

public interface SettingsActivityInjector {
    void inject(SettingsActivity settingsActivity);
}
