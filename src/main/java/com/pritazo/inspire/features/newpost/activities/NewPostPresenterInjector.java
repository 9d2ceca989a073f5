/*
 * Static helper that assigns an AppPreferences instance to the activity's presenterContract field.
 */
package com.pritazo.inspire.features.newpost.activities;

import app.json.AppPreferences;

public final class NewPostPresenterInjector {

    public static void injectPresenter(NewPostAppreciationActivity target, AppPreferences instance) {
        target.presenterContract = instance;
    }
}
