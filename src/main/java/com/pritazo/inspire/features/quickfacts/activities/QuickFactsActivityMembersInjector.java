/*
 * Static setter that stores the supplied AppPreferences in a QuickFactsActivity's appPref field,
 * overwriting any previous value.
 */
package com.pritazo.inspire.features.quickfacts.activities;

import app.json.AppPreferences;

public final class QuickFactsActivityMembersInjector {
    public static void injectPresenter(QuickFactsActivity quickFactsActivity, AppPreferences appPreferences) {
        quickFactsActivity.appPref = appPreferences;
    }
}
