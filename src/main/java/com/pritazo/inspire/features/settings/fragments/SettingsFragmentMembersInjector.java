/*
 * Static setters for SettingsFragment's two injected fields. One writes an AnalyticsTracker into
 * androidInjector, the other a SettingsRepository into featureFlags; each call overwrites only its
 * own field.
 */
package com.pritazo.inspire.features.settings.fragments;

import app.analytics2.AnalyticsTracker;

import app.timpani.prefs.SettingsRepository;

public final class SettingsFragmentMembersInjector {
    public static void injectAndroidInjector(SettingsFragment settingsFragment, AnalyticsTracker analyticsTracker) {
        settingsFragment.androidInjector = analyticsTracker;
    }

    public static void injectFeatureFlags(SettingsFragment settingsFragment, SettingsRepository settingsRepository) {
        settingsFragment.featureFlags = settingsRepository;
    }
}
