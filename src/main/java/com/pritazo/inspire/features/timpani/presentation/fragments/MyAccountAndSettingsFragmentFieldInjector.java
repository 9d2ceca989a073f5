/*
 * Static setters that each write one dependency straight into a package-visible field of
 * MyAccountAndSettingsFragment, letting an injector fill the six fields one by one from outside
 * the class.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments;

import oauth.AuthStateManager;

import app.json.AppPreferences;

import coil.ImageLoader;

import auth.TimpaniAuthenticator;

import settings.SettingsPresenter;

import app.timpani.prefs.SettingsRepository;

public final class MyAccountAndSettingsFragmentFieldInjector {

    /**
     * Assigns the value as given with no null check, and each setter overwrites any value already
     * in the field, so calling one again replaces the dependency.
     */
    public static void injectSettingsRepository(MyAccountAndSettingsFragment myAccountAndSettingsFragment, SettingsRepository settingsRepository) {
        myAccountAndSettingsFragment.settingsRepository = settingsRepository;
    }

    public static void injectSettingsPresenter(MyAccountAndSettingsFragment myAccountAndSettingsFragment, SettingsPresenter settingsPresenter) {
        myAccountAndSettingsFragment.settingsPresenter = settingsPresenter;
    }

    public static void injectTimpaniAuthenticator(MyAccountAndSettingsFragment myAccountAndSettingsFragment, TimpaniAuthenticator timpaniAuthenticator) {
        myAccountAndSettingsFragment.timpaniAuthenticator = timpaniAuthenticator;
    }

    public static void injectAppPref(MyAccountAndSettingsFragment myAccountAndSettingsFragment, AppPreferences appPreferences) {
        myAccountAndSettingsFragment.appPref = appPreferences;
    }

    public static void injectAuthStateManager(MyAccountAndSettingsFragment myAccountAndSettingsFragment, AuthStateManager authStateManager) {
        myAccountAndSettingsFragment.authStateManager = authStateManager;
    }

    /**
     * No setter depends on another, so the six may run in any order.
     */
    public static void injectImageLoader(MyAccountAndSettingsFragment myAccountAndSettingsFragment, ImageLoader imageLoader) {
        myAccountAndSettingsFragment.imageLoader = imageLoader;
    }
}
