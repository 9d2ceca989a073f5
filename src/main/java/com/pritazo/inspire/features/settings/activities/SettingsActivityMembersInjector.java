/*
 * Static setters for SettingsActivity's two injected fields. One writes an AuthStateManager into
 * authStateManager and the other a Configuration into configuration; each call overwrites its own
 * field independently.
 */
package com.pritazo.inspire.features.settings.activities;

import com.pritazo.inspire.features.oauth2.Configuration;

import oauth.AuthStateManager;

public final class SettingsActivityMembersInjector {
    public static void injectDispatcher(SettingsActivity settingsActivity, AuthStateManager authStateManager) {
        settingsActivity.authStateManager = authStateManager;
    }

    public static void injectConfiguration(SettingsActivity settingsActivity, Configuration configuration) {
        settingsActivity.configuration = configuration;
    }
}
